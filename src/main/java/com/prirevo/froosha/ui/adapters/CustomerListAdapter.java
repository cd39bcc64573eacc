/*
 * Shows customers as rows inside a SwipeLayout, each with a name, a star marker, a count summary,
 * and delete and bookmark icons. The adapter keeps the caller's list by reference: setCustomers
 * swaps it, deletion removes from it, and each holder reads it by position in bindItem. A tap on a
 * row's surface reports that customer through CustomerListAdapterCallBack. rateMode switches every
 * row's summary between the invoice count and the average stars. Every position gets its own view
 * type, and its position serves as its id.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Customer;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.ui.fragments.CustomerListFrg;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import modules.PublicModules;

public class CustomerListAdapter extends RecyclerSwipeAdapter<CustomerListAdapter.CustomerViewHolder> {

    private Context context;
    private ArrayList<Customer> customers;
    private LayoutInflater inflater;
    private CustomerListAdapterCallBack callBack;
    /**
     * When true, buildCountSummary shows the average star rating in place of the invoice count.
     */
    private boolean rateMode = false;
    private SwipeItemRecyclerMangerImpl swipeManager;
    /**
     * Optional; when set, setCustomers asks it to update its customer count.
     */
    private CustomerListFrg fragment;

    public CustomerListAdapter(Context context, ArrayList<Customer> customers, CustomerListAdapterCallBack callBack) {
        this.context = context;
        this.customers = customers;
        inflater = LayoutInflater.from(context);
        this.callBack = callBack;
        swipeManager = new SwipeItemRecyclerMangerImpl(this);
    }

    public void setFragment(CustomerListFrg fragment) {
        this.fragment = fragment;
    }

    public interface CustomerListAdapterCallBack {
        void onCustomerClick(Customer selectedCustomer);
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerListAdapter.CustomerViewHolder holder, int position) {
        holder.bindItem(position);
    }

    @NonNull
    @Override
    public CustomerListAdapter.CustomerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerListAdapter.CustomerViewHolder(inflater.inflate(R.layout.itm_customer,
                parent, false));
    }

    public void setRateMode(boolean rateMode) {
        this.rateMode = rateMode;
        // Rebinds every row so each summary is rebuilt for the new mode.
        notifyDataSetChanged();
    }

    public void refreshList() {
        // new Handler() attaches to the calling thread's Looper, so notifyDataSetChanged runs as a
        // later message rather than inside the current call; the caller must be on a thread with a
        // Looper, such as the main thread.
        Handler handler = new Handler();
        Runnable runnable = this::notifyDataSetChanged;
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    public void setCustomers(ArrayList<Customer> customers) {
        // The list is kept by reference, not copied, so later removals in the delete handler also
        // change the caller's list.
        this.customers = customers;
        refreshList();

        if (fragment != null) {
            // Called right after posting, so the count update runs before the posted refresh does.
            fragment.updateCustomerCount();
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same SwipeLayout id, whatever the position.
        return R.id.customerRootSwipeLayout;
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SwipeLayout.SwipeListener,
            View.OnLongClickListener {
        /**
         * Set on each bindItem; the click, delete and bookmark handlers all act on this customer.
         */
        private Customer customer;

        @BindView(R.id.customerRootSwipeLayout)
        SwipeLayout rootSwipeLayout;
        @BindView(R.id.starImageView)
        ImageView customerStarImageView;
        @BindView(R.id.nameTextView)
        AutofitTextView customerNameTextView;
        @BindView(R.id.visitAndInvoiceCountTextView)
        AutofitTextView customerVisitAndInvoiceCount;
        @BindView(R.id.deleteImageView)
        ImageView deleteImageView;
        @BindView(R.id.bookmarkImageView)
        ImageView bookmarkImageView;
        @BindView(R.id.separatorView)
        View separatorView;

        public CustomerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the next lines, which use rootSwipeLayout.
            ButterKnife.bind(this, itemView);
            rootSwipeLayout.l(this);
            // Taps and long presses are taken on the surface view only; the delete and bookmark
            // icons get their own listeners from the generated binding.
            rootSwipeLayout.getSurfaceView().setOnClickListener(this);
            rootSwipeLayout.getSurfaceView().setOnLongClickListener(this);
        }

        // Builds "visits • invoices" or "visits • rate"; the bullet is dropped when one side is missing.
        private String buildCountSummary() {
            String visits = "";
            String invoices = "";

            // A zero count yields an empty part, which later decides whether the bullet stays.
            if (customer.getVisitCount() == 0) {
                visits = "";
            } else {
                visits = customer.getVisitCount() + " " +
                        ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.verb_turn));
            }
            if (customer.getInvoiceCount() == 0) {
                invoices = "";
            } else {
                invoices = customer.getInvoiceCount() + " " + context.getResources().getString(R.string.invoice);
            }
            String summery = "";
            // Example outside rate mode with 3 visits and 2 invoices: the visit part plus "  •  "
            // is written first, then the invoice part is appended, giving "3 …  •  2 …".
            if (!visits.equals("")) {
                summery += visits + "  •  ";
            }
            // In rate mode the average stars are appended even when zero, and the invoice part is
            // skipped, so 3 visits give "3 …  •  <stars> <rate word>".
            if (rateMode) {
                summery += customer.getAverageStars() + " " + context.getResources().getString(R.string.rate);
            } else {
                if (!invoices.equals("")) {
                    summery += invoices;
                }
            }

            // Outside rate mode, 3 visits and 0 invoices leave "3 …  •  ", and only the bullet
            // character is removed, so the spaces stay. With 0 visits the bullet was never added.
            // In rate mode the bullet is kept whenever visits are nonzero.
            if ((visits.equals("") || invoices.equals("")) && !rateMode) {
                summery = summery.replace("•", "");
            }

            return PublicModules.formatForDisplay(summery);
        }

        private void bindItem(int pos) {
            customer = customers.get(pos);
            customerNameTextView.setText(customer.getFullName());

            // INVISIBLE rather than GONE keeps the star's layout space for unstarred customers.
            if (customer.isStarred()) {
                customerStarImageView.setVisibility(View.VISIBLE);
            } else {
                customerStarImageView.setVisibility(View.INVISIBLE);
            }

            customerVisitAndInvoiceCount.setText(buildCountSummary());

            // Hides the divider under the last row only; with 5 customers, position 4 gets GONE.
            // Because this depends on list size, the delete handler rebinds the new last row.
            if (customers.size() == pos + 1) {
                separatorView.setVisibility(View.GONE);
            } else {
                separatorView.setVisibility(View.VISIBLE);
            }

            rootSwipeLayout.L(customer.isSynced(), false);
            swipeManager.g(itemView, pos);
        }

        @Override
        public void a(SwipeLayout layout) {
            swipeManager.b(layout);
        }

        @Override
        public void b(SwipeLayout layout) {

        }

        @Override
        public void e(SwipeLayout layout) {
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }

        @Override
        public void f(SwipeLayout layout) {
        }

        @Override
        public void onClick(View view) {
            // Reports the customer from this holder's most recent bind.
            callBack.onCustomerClick(customer);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the surface view's click does not also
            // fire.
            rootSwipeLayout.J();
            return true;
        }

        @OnClick({R.id.deleteImageView, R.id.bookmarkImageView})
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.deleteImageView:
                    // CustomerListFrg.deleteCustomer is handed a callback; when it runs, the
                    // customer is removed from the shared list and its row is removed from the
                    // adapter.
                    CustomerListFrg.deleteCustomer(context, customer, () -> {
                        // The position is read before the list changes, then used for
                        // notifyItemRemoved.
                        int removedPosition = getAdapterPosition();
                        customers.remove(customer);
                        notifyItemRemoved(removedPosition);
                        // If the deleted row was last, the row above becomes last and is rebound
                        // so bindItem hides its divider. For example, with 5 rows and position 4
                        // deleted, the size becomes 4 and row 3 is refreshed. The > 0 check skips
                        // this when the only row is removed.
                        if (removedPosition > 0 && removedPosition == customers.size()) {
                            notifyItemChanged(removedPosition - 1);
                        }
                        Toast.makeText(context, customer.getFullName() + context.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                    });
                    break;

                case R.id.bookmarkImageView:
                    // The flag is flipped first so the toast and the persisted value both reflect
                    // the new state.
                    customer.setStarred(!customer.isStarred());
                    Toast.makeText(context,
                            customer.isStarred() ? ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_get_starred)) :
                                    ExpressionVariable.replaceHashWithCustomer(context.getResources().getString(R.string.customer_get_not_starred)),
                            Toast.LENGTH_SHORT).show();
                    // Only the "cusIsStarred" field name is passed to Customer.update.
                    customer.update(new String[]{"cusIsStarred"});
                    // Rebinds this row so the star icon's visibility matches the new flag.
                    notifyItemChanged(getAdapterPosition());
                    swipeManager.d(getAdapterPosition());
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it identifies a slot, not a customer.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
