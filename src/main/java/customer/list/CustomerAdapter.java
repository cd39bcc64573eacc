/*
 * Shows customers as swipeable RecyclerView rows and turns taps on them into callbacks, a delete
 * confirmation or a star toggle. New data enters through setCustomers, which calls submitList so
 * DiffUtil, using CustomerDiffCallback, decides which rows change. onBindViewHolder passes each
 * row to CustomerViewHolder.bind, which stores the row's customer in currCustomer, and every click
 * handler later reads that field. setSelectionMode changes what each subtitle shows and rebinds
 * all rows. The holder reaches the adapter's private fields through the static accessors.
 */
package customer.list;

import com.prirevo.froosha.R;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import app.binding.SwipeItemBinding;

import app.contacts.Customer;

import app.dialog.InputBottomSheetDialog;

import app.text.StringResolver;

import app.util.AppHelper;
import app.util.DigitConverter;

import kotlin.Unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.daimajia.swipe.SwipeLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Raw ListAdapter: items are stored as Object and cast to Customer in getCustomer and in the diff
 * callback.
 */
public final class CustomerAdapter extends ListAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Receives the bound customer when the row surface is tapped.
     */
    private final Function1<? super Customer, Unit> onItemClick;
    /**
     * Runs after a deletion is confirmed, before the toast. The adapter's own list is not changed
     * here.
     */
    private final Function0<Unit> onItemRemove;
    /**
     * Receives the size of the list passed to setCustomers.
     */
    private final Function1<? super Integer, Unit> onCustomersSizeChanged;
    /**
     * When true, bind hides each row's delete button with GONE.
     */
    private final boolean compact;
    /**
     * When true, the subtitle shows the star average in place of the invoice count.
     */
    private boolean selectionMode;

    // Default-argument constructor: bit 0x10 of the mask selects a no-op size callback
    public CustomerAdapter(Context context, boolean compact, Function1<? super Customer, Unit> onClick, Function0<Unit> onItemRemove, Function1<? super Integer, Unit> customersSizeTextUpdate, int defaultsMask, DefaultConstructorMarker marker) {
        // Only bit 0x10 of the mask is read, and the marker is ignored. A mask of 0x10 replaces
        // whatever was passed as customersSizeTextUpdate with ignoreIndex.
        this(context, compact, onClick, onItemRemove, (defaultsMask & 0x10) != 0 ? CustomerAdapter::ignoreIndex : customersSizeTextUpdate);
    }

    public CustomerAdapter(Context context, boolean compact, Function1<? super Customer, Unit> onClick, Function0<Unit> onItemRemove, Function1<? super Integer, Unit> customersSizeTextUpdate) {
        // The diff callback lets submitList rebind only the rows whose id or contents changed.
        super(new CustomerDiffCallback());

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onItemRemove, "onItemRemove");
        Intrinsics.checkNotNullParameter(customersSizeTextUpdate, "customersSizeTextUpdate");
        this.context = context;
        this.compact = compact;
        onItemClick = onClick;
        this.onItemRemove = onItemRemove;
        onCustomersSizeChanged = customersSizeTextUpdate;
        // Created once here and reused by onCreateViewHolder for every row.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
    }

    /**
     * Accepts the size and does nothing with it.
     */
    private static final Unit ignoreIndex(int size) {
        return Unit.INSTANCE;
    }

    public static final Context getContext(CustomerAdapter customerAdapter) {
        return customerAdapter.context;
    }

    /**
     * The position must lie within getCurrentList(), because getItem indexes that list.
     */
    public static final Customer getCustomer(CustomerAdapter customerAdapter, int position) {
        return (Customer) customerAdapter.getItem(position);
    }

    public static final Function1<? super Customer, Unit> getOnItemClick(CustomerAdapter customerAdapter) {
        return customerAdapter.onItemClick;
    }

    public static final Function0<Unit> getOnItemRemove(CustomerAdapter customerAdapter) {
        return customerAdapter.onItemRemove;
    }

    public static final boolean isCompact(CustomerAdapter customerAdapter) {
        return customerAdapter.compact;
    }

    public final boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * currCustomer is set only in bind. Any handler that runs before the first bind reaches
     * throwUninitializedPropertyAccessException, which throws, so the null assignments after those
     * calls are never reached.
     */
    public final class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private final SwipeItemBinding binding;
        private Customer currCustomer;

        public CustomerViewHolder(SwipeItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            final CustomerAdapter customerAdapter = CustomerAdapter.this;
            // A width of -1 is MATCH_PARENT. The height comes from a dimension resource, and these
            // params replace any the root had after the parentless inflate in onCreateViewHolder.
            binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-1, (int) CustomerAdapter.getContext(customerAdapter).getResources().getDimension(R.dimen.small_spacing_going_down)));
            // The listeners are attached once per holder. They read currCustomer when clicked, so
            // after a rebind they act on the newly bound customer.
            binding.deleteButton.setOnClickListener(view -> confirmRemove(this, customerAdapter, view));
            binding.swipeLayout.getSurfaceView().setOnClickListener(this);
            binding.swipeLayout.getSurfaceView().setOnLongClickListener(this);
            binding.editButton.setOnClickListener(view -> toggleStarred(this, customerAdapter, view));
        }

        /**
         * Called by the dialog after customer.delete(). The toast text is the full name followed
         * directly by the was_deleted_success string, with no separator added.
         */
        public static Unit removeAndNotify(CustomerAdapter customerAdapter, CustomerViewHolder customerViewHolder) {
            CustomerAdapter.getOnItemRemove(customerAdapter).invoke();
            AppHelper.Helpers helpers = AppHelper.helper;
            Context context = CustomerAdapter.getContext(customerAdapter);
            Customer customer = customerViewHolder.currCustomer;

            if (customer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer = null;
            }

            helpers.showToast(
                context,
                customer.getFullName() + CustomerAdapter.getContext(customerAdapter).getString(R.string.was_deleted_success),
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            );

            return Unit.INSTANCE;
        }

        /**
         * Opens the confirmation sheet for the customer bound at click time and passes
         * removeAndNotify as the action to run after deletion.
         */
        private static void confirmRemove(final CustomerViewHolder customerViewHolder, final CustomerAdapter customerAdapter, View view) {
            Context context = CustomerAdapter.getContext(customerAdapter);
            Customer customer = customerViewHolder.currCustomer == null ? null : customerViewHolder.currCustomer;

            if (customer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer = null;
            }

            customerViewHolder.showRemoveDialog(
                context,
                customer,
                () -> removeAndNotify(customerAdapter, customerViewHolder)
            );
        }

        /**
         * Flips the starred flag, shows a toast, persists the change and rebinds the row so the
         * star icon follows the new state.
         */
        private static void toggleStarred(final CustomerViewHolder customerViewHolder, final CustomerAdapter customerAdapter, View view) {
            Customer customer = customerViewHolder.currCustomer == null ? null : customerViewHolder.currCustomer;
            Customer customer2 = null;

            if (customer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer = null;
            }

            boolean isStarred = customer.isStarred();
            Customer customer3 = customerViewHolder.currCustomer == null ? null : customerViewHolder.currCustomer;

            if (customer3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer3 = null;
            }

            // The flip happens before the toast, so the message is chosen from the new state.
            customer3.setStarred(!isStarred);

            AppHelper.Helpers helpers = AppHelper.helper;
            Context context1 = CustomerAdapter.getContext(customerAdapter);
            Customer customer4 = customerViewHolder.currCustomer == null ? null : customerViewHolder.currCustomer;

            if (customer4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer4 = null;
            }

            Context context2 = CustomerAdapter.getContext(customerAdapter);

            int messageRes;
            StringResolver resolver;
            // Newly starred shows the remove_btn text, and newly unstarred shows the add_btn text.
            if (customer4.isStarred()) {
                resolver = StringResolver.INSTANCE;
                messageRes = R.string.remove_btn;
            } else {
                resolver = StringResolver.INSTANCE;
                messageRes = R.string.add_btn;
            }

            String string = context2.getString(messageRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

            helpers.showToast(
                context1,
                resolver.resolve(string),
                AppHelper.ToastType.NORMAL,
                AppHelper.ToastGravity.CENTER
            );

            Customer customer5 = customerViewHolder.currCustomer == null ? null : customerViewHolder.currCustomer;

            if (customer5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
            } else {
                customer2 = customer5;
            }

            // Only the cusIsStarred field name is passed to update.
            customer2.update(new String[]{"cusIsStarred"});
            // Rebinding makes bind recompute the icon visibility from the updated flag.
            customerAdapter.notifyItemChanged(customerViewHolder.getAdapterPosition());
        }

        /**
         * Joins the visit part and either the invoice part or the star part. With 3 visits and 2
         * invoices outside selection mode, the result is "3 <suffix>  •  2 <invoice>". With 0
         * visits it is just "2 <invoice>". With 3 visits and 0 invoices the bullet is removed,
         * leaving "3 <suffix>" followed by spaces.
         */
        private String buildSubtitle() {
            String string;
            Customer customer = this.currCustomer;

            if (customer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer = null;
            }

            // A zero count yields an empty part, which later suppresses the separator.
            if (customer.getVisitCount() == 0) {
                string = "";
            } else {
                Customer customer2 = this.currCustomer;

                if (customer2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                    customer2 = null;
                }

                int visitCount = customer2.getVisitCount();
                StringResolver resolver = StringResolver.INSTANCE;
                Context context = CustomerAdapter.getContext(CustomerAdapter.this);
                String string2 = context.getString(R.string.last_this_visit);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                string = visitCount + " " + resolver.resolveSuffix(string2);
            }

            Customer customer3 = this.currCustomer;

            if (customer3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer3 = null;
            }

            String string3;
            // The invoice part is built in every mode but is appended only outside selection mode.
            if (customer3.getInvoiceCount() == 0) {
                string3 = "";
            } else {
                Customer customer4 = this.currCustomer;

                if (customer4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                    customer4 = null;
                }

                string3 = customer4.getInvoiceCount() + " " + CustomerAdapter.getContext(CustomerAdapter.this).getString(R.string.invoice);
            }

            // The separator is appended only after a non-empty visit part.
            if (!Intrinsics.areEqual(string, "")) {
                string = string + "  •  ";
            }

            if (CustomerAdapter.this.isSelectionMode()) {
                // Locale.US guarantees a '.' decimal point and Latin digits, and the final step
                // converts those digits.
                Locale locale = Locale.US;
                String str = "%.1f";
                // For example, an average of 4.0 uses "%.0f" and gives "4", while 3.5 keeps "%.1f"
                // and gives "3.5".
                Customer customer5 = this.currCustomer;

                if (customer5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                    customer5 = null;
                }

                // Whole averages are shown without a decimal
                if (customer5.getVisitStarAverage() % 1 == 0.0) {
                    str = "%.0f";
                }

                Customer customer6 = this.currCustomer;

                if (customer6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                    customer6 = null;
                }

                // Arrays.copyOf of the one-element array just forms the varargs argument.
                String stringFormatted = String.format(locale, str, Arrays.copyOf(new Object[]{Double.valueOf(customer6.getVisitStarAverage())}, 1));
                Intrinsics.checkNotNullExpressionValue(stringFormatted, "format(...)");
                string += stringFormatted + " " + CustomerAdapter.getContext(CustomerAdapter.this).getString(R.string.star);
            } else if (!Intrinsics.areEqual(string3, "")) {
                string += string3;
            }

            // Drop the separator when only one part is shown
            if ((Intrinsics.areEqual(string, "") || Intrinsics.areEqual(string3, "")) && !CustomerAdapter.this.isSelectionMode()) {
                // Only the bullet character is removed, and the spaces around it remain.
                string = string.replace("•", "");
            }

            // Digits are converted last, so the counts and the average all appear in Persian
            // digits.
            return DigitConverter.companion.latinToPersianDigits(string);
        }

        /**
         * Builds a bottom sheet with its input and container hidden, a resolved confirmation
         * message and a single delete item.
         */
        private void showRemoveDialog(Context context, final Customer customer, Function0 customerActionListener) {
            final InputBottomSheetDialog bottomSheetDialog = new InputBottomSheetDialog(context, null);
            final ArrayList customerActionItems = new ArrayList();

            // Tapping the item deletes the customer, then runs the listener (removeAndNotify),
            // then dismisses the sheet, in that order.
            customerActionItems.add(new X_BottomSheetTextView(context, context.getString(R.string.delete_btn), view -> {
                customer.delete();
                customerActionListener.invoke();
                bottomSheetDialog.dismiss();
            }, null, false, context.getString(R.string.delete_btn), 15.0f, R.color.danger_500));

            bottomSheetDialog.setContainerVisible(false);
            StringResolver resolver = StringResolver.INSTANCE;
            String string = context.getString(R.string.are_you_sure_for_delete_customer);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            bottomSheetDialog.setMessage(resolver.resolve(string));
            bottomSheetDialog.setInputVisible(false);
            bottomSheetDialog.setItems(customerActionItems);
            bottomSheetDialog.show();
        }

        /**
         * currCustomer is assigned first because buildSubtitle and every click handler read that
         * field.
         */
        public final void bind(int position) {
            Customer customerAtPos = CustomerAdapter.getCustomer(CustomerAdapter.this, position);
            this.currCustomer = customerAtPos;

            this.binding.title.setText(customerAtPos.getFullName());

            ImageView imageView = this.binding.icon;
            Customer currCustomer = this.currCustomer;

            if (currCustomer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                currCustomer = null;
            }

            // INVISIBLE keeps the icon's space, so titles stay aligned whether or not the customer
            // is starred.
            imageView.setVisibility(currCustomer.isStarred() ? View.VISIBLE : View.INVISIBLE);
            // Compact lists use GONE, so the delete button takes no space.
            this.binding.deleteButton.setVisibility(CustomerAdapter.isCompact(CustomerAdapter.this) ? View.GONE : View.VISIBLE);
            this.binding.subtitle.setText(buildSubtitle());
            // The divider is hidden when position + 1 equals getCurrentList().size(), that is, on the last row.
            this.binding.divider.setVisibility(CustomerAdapter.this.getCurrentList().size() == position + 1 ? View.GONE : View.VISIBLE);

            SwipeLayout swipeLayout = this.binding.swipeLayout;
            Customer currentCustomer2 = this.currCustomer;

            if (currentCustomer2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                currentCustomer2 = null;
            }

            boolean isChecked = currentCustomer2.isChecked();

            boolean isOpen = false;
            // Resets the swipe state of a reused row, passing isChecked and false as the two
            // flags.
            swipeLayout.close(isChecked, isOpen);
        }

        /**
         * A tap on the swipe surface hands the bound customer to onItemClick.
         */
        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            Function1<? super Customer, Unit> callback = CustomerAdapter.getOnItemClick(CustomerAdapter.this);

            Customer customer = this.currCustomer;

            if (customer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currCustomer");
                customer = null;
            }

            callback.invoke(customer);
        }

        @Override
        public boolean onLongClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            this.binding.swipeLayout.open();
            return true;
        }
    }

    /**
     * Each subtitle depends on this flag, so every row is rebound rather than diffed.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * With clearFirst, submitList(null) runs before submitList(list). The size callback always receives the new
     * list's size.
     */
    public final void setCustomers(List list, boolean clearFirst) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (clearFirst) {
            // Clearing first makes the new list diff against an empty list, so every row is
            // inserted again.
            submitList(null);
        }

        submitList(list);
        // Reports the size of the list that was passed in, not getCurrentList(), which submitList
        // may still be updating.
        this.onCustomersSizeChanged.invoke(list.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CustomerViewHolder instances.
        bindCustomer((CustomerViewHolder) holder, position);
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");

        SwipeItemBinding inflate = SwipeItemBinding.inflate(this.inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");

        return new CustomerViewHolder(inflate);
    }

    /**
     * Checks for null and delegates to bind, which reads the customer at this position.
     */
    public void bindCustomer(CustomerViewHolder customerViewHolder, int position) {
        Intrinsics.checkNotNullParameter(customerViewHolder, "customerViewHolder");
        customerViewHolder.bind(position);
    }

    /**
     * Two customers count as the same row when their getId() values are equal; the row is rebound
     * when they differ by equals.
     */
    public static final class CustomerDiffCallback extends DiffUtil.ItemCallback {

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            return hasSameId((Customer) obj, (Customer) obj2);
        }

        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            return isSameCustomer((Customer) obj, (Customer) obj2);
        }

        /**
         * Intrinsics.areEqual is a null-tolerant equals, so the rebind decision rests on
         * Customer.equals.
         */
        public boolean isSameCustomer(Customer customer, Customer customer2) {
            Intrinsics.checkNotNullParameter(customer, "oldItem");
            Intrinsics.checkNotNullParameter(customer2, "newItem");
            return Intrinsics.areEqual(customer, customer2);
        }

        public boolean hasSameId(Customer customer, Customer customer2) {
            Intrinsics.checkNotNullParameter(customer, "oldItem");
            Intrinsics.checkNotNullParameter(customer2, "newItem");
            return customer.getId() == customer2.getId();
        }
    }
}
