/*
 * Shows invoices in swipeable rows of a RecyclerView and runs the actions offered on each row. The
 * adapter owns the invoice list, the selection state and a swipe manager. Each InvoiceViewHolder
 * fills its row in bind, opens bottom sheets on a tap or from its swipe-menu icons, and turns on
 * selection mode after a long press. Icon and sheet actions change the invoice (delete, update,
 * clone, print, share), then remove the row from invoices and notify the adapter. Whether a row
 * shows the archived or the normal swipe menu is fixed from the archived flag when its holder is
 * created.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.Invoice;
import com.prirevo.froosha.ui.activities.AddAndEditInvoiceAct;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import modules.PublicModules;
import modules.localization.xCurrency;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class InvoiceAdapter extends RecyclerSwipeAdapter<InvoiceAdapter.InvoiceViewHolder> {
    /**
     * Rows in display order. The list is sorted by number only in the constructor, so a list
     * passed later through setInvoices keeps its own order. Removals index into this list by row
     * position.
     */
    public ArrayList<Invoice> invoices;
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null. When set, it receives every value passed to setSelectMode.
     */
    private SelectModeChanges selectModeListener;
    private boolean selectMode;
    /**
     * Created with this adapter in the constructor. bind and the swipe listener pass rows and
     * layouts to it.
     */
    public SwipeItemRecyclerMangerImpl swipeManager;
    /**
     * Invoices picked in selection mode, in the order they were picked. It is replaced by a new
     * empty list when the mode ends, so a list obtained earlier from getSelectedInvoices keeps its
     * old contents.
     */
    public ArrayList<Invoice> selectedInvoices = new ArrayList<>();
    private InvoiceSelected invoiceSelectedListener;
    /**
     * Read only by the InvoiceViewHolder constructor. setArchived therefore affects holders
     * created after the call, not holders already made.
     */
    private boolean archived = false;

    /**
     * Sheet shown on a plain tap outside selection mode. The edit entry opens AddAndEditInvoiceAct
     * with this invoice's id, and the second entry exports a PDF.
     */
    private xBottomSheet createEditSheet(Invoice invoice) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.showTitle(false);
        sheet.showCancelButton(false);
        sheet.showDescription(false);
        ArrayList<xBottomSheetTextView> list = new ArrayList<>(Arrays.asList(
                new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.add_and_edit_invoice_act_edit_invoice_title), null, false, "Edit", (View v) -> {
                    Intent intent = new Intent(context, AddAndEditInvoiceAct.class);
                    intent.putExtra("InvoiceID", invoice.getId());
                    context.startActivity(intent);
                    sheet.dismiss();
                }),
                new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_show_pdf), null, false, "ExportPDF", (View v) -> {
                    // Both settings are stored as strings, and Boolean.parseBoolean is true only
                    // for "true" in any letter case, so a missing or other value counts as false.
                    // Example: the tax setting is "true" and the discount setting is unset. An
                    // invoice with a discount makes the discount test pass and opens the conflict
                    // sheet. An invoice with only tax fails both tests and prints directly.
                    boolean calculateTaxDuringPrint = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_tax)));
                    boolean calculateDiscountDuringPrint = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_discount)));

                    if ((!calculateDiscountDuringPrint && invoice.hasDiscount()) || (!calculateTaxDuringPrint && invoice.hasTax()))
                        AddAndEditInvoiceAct.createTaxDiscountConflictSheet(context, invoice, false).show();
                    else
                        Invoice.printInvoice(context, invoice, false);

                    sheet.dismiss();
                })
        ));
        sheet.setItems(list);
        return sheet;
    }

    /**
     * Options sheet opened from the delete icon of an archived row. Each entry closes this sheet
     * and opens a confirmation sheet for the same invoice and the position captured here.
     */
    private xBottomSheet createArchivedOptionsSheet(Invoice invoice, int position) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.showTitle(false);
        sheet.showCancelButton(false);
        sheet.showDescription(false);
        xBottomSheetTextView achieveTv = new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.invoice_archive), null, false, "Achieve", (View v) -> {
            createAchieveSheet(invoice, position).show();
            sheet.dismiss();
        });
        xBottomSheetTextView deleteTv = new xBottomSheetTextView(context, 18, R.color.app_error_color, context.getResources().getString(R.string.invoice_delete), null, false, "Delete", (View v) -> {
            createDeleteSheet(invoice, position).show();
            sheet.dismiss();
        });
        sheet.setItems(new ArrayList<>(Arrays.asList(achieveTv, deleteTv)));
        return sheet;
    }

    /**
     * Confirmation for the Achieve entry. On confirm, delete() is called without touching the
     * deleted flag, and the row at the captured position leaves invoices.
     */
    private xBottomSheet createAchieveSheet(Invoice invoice, int position) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.showTitle(false);
        sheet.showCancelButton(false);
        sheet.showDescription(true);
        sheet.setDescription(PublicModules.localizeDigits(context.getResources().getString(R.string.factor_achieve_warning_message)));
        xBottomSheetTextView tv = new xBottomSheetTextView(context, 18, R.color.app_error_color, context.getResources().getString(R.string.factor_achieve), null, false, "Achieve", (View v) -> {
            invoice.delete();
            invoices.remove(position);
            // notifyDataSetChanged rebinds every row, so the holders' position tags follow the
            // index shift after the removal.
            notifyDataSetChanged();
            sheet.dismiss();
        });
        sheet.setItems(new ArrayList<>(Collections.singletonList(tv)));
        return sheet;
    }

    private xBottomSheet createDeleteSheet(Invoice invoice, int position) {
        xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
        sheet.showTitle(false);
        sheet.showCancelButton(false);
        sheet.showDescription(true);
        sheet.setDescription(PublicModules.localizeDigits(context.getResources().getString(R.string.factor_delete_warning_message)));
        xBottomSheetTextView tv = new xBottomSheetTextView(context, 18, R.color.app_error_color, context.getResources().getString(R.string.factor_remove), null, false, "Delete", (View v) -> {
            // Unlike the Achieve confirmation, this one sets the deleted flag to true before
            // calling delete().
            invoice.setDeleted(true);
            invoice.delete();
            invoices.remove(position);
            notifyDataSetChanged();
            sheet.dismiss();
        });
        sheet.setItems(new ArrayList<>(Collections.singletonList(tv)));
        return sheet;
    }

    /**
     * Keeps the caller's list without copying it and sorts it in place by invoice number, highest
     * first, so the caller's list is reordered too. Example: numbers 3, 7, 5 become 7, 5, 3.
     * Integer.compare with swapped arguments gives the descending order without the overflow that
     * subtracting could cause.
     */
    public InvoiceAdapter(Context context, ArrayList<Invoice> invoices, @Nullable SelectModeChanges selectModeListener) {
        this.context = context;
        this.invoices = invoices;
        this.selectModeListener = selectModeListener;
        inflater = LayoutInflater.from(context);
        swipeManager = new SwipeItemRecyclerMangerImpl(this);
        Collections.sort(this.invoices, (invoice, other) -> Integer.compare(other.getNumber(), invoice.getNumber()));
    }

    /**
     * Swaps the reference only, with no sort and no notify. Rows change only after the caller
     * notifies the adapter.
     */
    public void setInvoices(ArrayList<Invoice> invoices) {
        this.invoices = invoices;
    }

    public ArrayList<Invoice> getSelectedInvoices() {
        return selectedInvoices;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Turning the mode off clears the selected flag on every invoice and starts a new
     * selectedInvoices list. Turning it on keeps the current selection. In both cases the listener
     * is told and all rows are rebound, so the checkboxes appear or hide.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedInvoices = new ArrayList<>();
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).setSelected(false);
            }
        }
        if (selectModeListener != null)
            selectModeListener.onSelectModeChanged(selectMode);
        notifyDataSetChanged();
    }

    public void setInvoiceSelectedListener(InvoiceSelected listener) {
        invoiceSelectedListener = listener;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false. The parent is passed only so the item's layout
        // parameters are resolved.
        return new InvoiceViewHolder(inflater.inflate(R.layout.itm_invoice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    @Override
    public int a(int position) {
        return R.id.root;
    }

    public interface SelectModeChanges {
        void onSelectModeChanged(boolean selectMode);
    }

    /**
     * The count passed is the size of selectedInvoices after each change.
     */
    public interface InvoiceSelected {
        void onInvoiceSelected(int count);
    }

    /**
     * Inner class, so each holder reads the adapter's invoices, selectMode, archived flag and
     * listeners directly. The invoice field holds the row last bound, and the click handlers act
     * on it.
     */
    public class InvoiceViewHolder extends RecyclerView.ViewHolder implements SwipeLayout.SwipeListener {
        @BindView(R.id.invoiceId_textView)
        TextView invIdTextView;
        @BindView(R.id.invoiceCustomer_textView)
        TextView invCusNameTextView;
        @BindView(R.id.invoiceDate_textView)
        TextView invDateText;
        @BindView(R.id.invoiceDue_textView)
        TextView invRemainingDaysTextView;
        @BindView(R.id.invoiceTotal_textView)
        TextView invPriceTextView;
        @BindView(R.id.invoiceStatus_textView)
        TextView invStatusTV;
        @BindView(R.id.chkBox)
        SmoothCheckBox checkMarkBox;
        @BindView(R.id.root)
        public SwipeLayout root;
        @BindView(R.id.invoiceNormalSwipeContainer)
        ConstraintLayout normalSwipeContainer;
        @BindView(R.id.invoiceAchievedSwipeContainer)
        ConstraintLayout achievedSwipeContainer;
        @BindView(R.id.invoiceSwipeLayout)
        ConstraintLayout swipeLayout;
        @BindView(R.id.invoiceDelete_imageView)
        ImageView deleteImgView;
        @BindView(R.id.invoiceTitle_textView)
        TextView invoiceTitleTxtView;
        @BindView(R.id.invoicePaidCheck_textView)
        TextView invPaidCheckTV;
        @BindView(R.id.invoicePaidCache_textView)
        TextView invPaidCacheTV;
        @BindString(R.string.invoice_item_paid_check_title)
        String paidCheckTitle;
        @BindString(R.string.invoice_item_paid_cache_title)
        String paidCacheTitle;
        /**
         * Pattern Y/m/d, shared by the invoice, due and settlement dates in bindDates.
         */
        private PersianDateFormat dateFormat;
        private Invoice invoice;

        public InvoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            dateFormat = new PersianDateFormat("Y/m/d");
            // Must run before the lines below, which use swipeLayout and the two containers.
            ButterKnife.bind(this, itemView);
            // getDimension returns pixels as a float, and the int cast drops the fraction.
            // archived is read only here, so a recycled holder keeps this width and menu
            // visibility.
            int width = (int) (archived ? context.getResources().getDimension(R.dimen.invoice_archive_swipe_width) : context.getResources().getDimension(R.dimen.invoice_normal_swipe_width));
            swipeLayout.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            normalSwipeContainer.setVisibility(archived ? View.GONE : View.VISIBLE);
            achievedSwipeContainer.setVisibility(archived ? View.VISIBLE : View.GONE);
            // The lambda reads the invoice field and getAdapterPosition at tap time, so it acts on
            // the row the holder is currently bound to.
            root.getSurfaceView().setOnClickListener(view -> handleClick(invoice, getAdapterPosition()));
            root.getSurfaceView().setOnLongClickListener(view -> {
                // A long press vibrates, turns on selection mode for the whole adapter and selects
                // this row.
                ProductListAdapter.vibrate(context);
                handleLongClick(invoice);
                // Returns true, so the long press is consumed and no click follows.
                return true;
            });
            root.l(this);
        }

        /**
         * In selection mode a tap toggles the invoice and redraws only its row. Otherwise it opens
         * the edit sheet.
         */
        private void handleClick(Invoice invoice, int position) {
            if (selectMode) {
                invoice.setSelected(!invoice.isSelected());
                updateSelectedInvoices(invoice);
                notifyItemChanged(position);
            } else
                createEditSheet(invoice).show();
        }

        private void handleLongClick(Invoice invoice) {
            // The mode is switched before the invoice is marked. Switching it on keeps earlier
            // selections.
            setSelectMode(true);
            invoice.setSelected(true);
            updateSelectedInvoices(invoice);
        }

        /**
         * Follows the invoice's current flag, so it must be called after the flag changes. A
         * selected invoice is added; an unselected one has its first equal entry removed. The
         * listener then gets the new count, for example 3 after a third pick.
         */
        private void updateSelectedInvoices(Invoice invoice) {
            if (invoice.isSelected())
                selectedInvoices.add(invoice);
            else
                selectedInvoices.remove(invoice);
            if (invoiceSelectedListener != null)
                invoiceSelectedListener.onInvoiceSelected(selectedInvoices.size());
        }

        /**
         * Fills every view of the row from invoices[position] and keeps that invoice for the click
         * handlers.
         */
        private void bind(int position) {
            invoice = invoices.get(position);
            root.o(false);
            // An empty customer name is shown as " - " inside the to_customer format.
            String toCustomer = String.format(context.getResources().getString(R.string.to_customer), !invoice.getCustomer().getName().equals("") ? invoice.getCustomer().getName() : " - ");
            invCusNameTextView.setText(toCustomer);
            invoiceTitleTxtView.setText(invoice.getTitle());
            // The delete icon carries its row position as a string tag.
            deleteImgView.setTag(String.valueOf(position));
            bindDates();
            invIdTextView.setText(PublicModules.localizeDigits("# " + invoice.getNumber()));
            // Each of the three listed statuses picks a background, and the label text comes from
            // the status itself.
            switch (invoice.getStatus()) {
                case PAID:
                    invStatusTV.setBackgroundResource(R.drawable.sh_invoice_paid);
                    break;
                case HALF_PAID:
                    invStatusTV.setBackgroundResource(R.drawable.sh_invoice_half_paid);
                    break;
                case NOT_PAID:
                    invStatusTV.setBackgroundResource(R.drawable.sh_invoice_not_paid);
                    break;
                default:
                    break;
            }
            invStatusTV.setText(invoice.getStatus().getLabel());
            // The checkbox shows only in selection mode and mirrors the invoice's selected flag.
            checkMarkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            checkMarkBox.setChecked(invoice.isSelected());
            // A checkbox tap is replayed as a surface click, so it goes through handleClick and
            // selectedInvoices stays in step with the flag.
            checkMarkBox.setOnClickListener(button -> root.getSurfaceView().callOnClick());
            // This line shows only for an amount above zero. Its title prefix is grayed by
            // createGrayHighlight, and the amount is formatted in the full currency form.
            if (invoice.getPaidCheck() > 0) {
                invPaidCheckTV.setVisibility(View.VISIBLE);
                Spannable spannable = createGrayHighlight(paidCheckTitle + " " + Froosha.currency.format(invoice.getPaidCheck(), null, xCurrency.CurrencyForm.Full).getText(), paidCheckTitle);
                invPaidCheckTV.setText(spannable);
            } else
                invPaidCheckTV.setVisibility(View.GONE);
            // Same rule for the paidCache amount: zero or less hides the line.
            if (invoice.getPaidCache() > 0) {
                invPaidCacheTV.setVisibility(View.VISIBLE);
                Spannable spannable = createGrayHighlight(paidCacheTitle + " " + Froosha.currency.format(invoice.getPaidCache(), null, xCurrency.CurrencyForm.Full).getText(), paidCacheTitle);
                invPaidCacheTV.setText(spannable);
            } else
                invPaidCacheTV.setVisibility(View.GONE);
            swipeManager.g(itemView, position);
        }

        /**
         * Confirmation opened from the remove icon of a normal row, with every # removed from the
         * description. On confirm, the holder's current invoice is deleted and the row at the
         * captured position is removed. notifyItemRemoved updates only that row, whereas the
         * adapter-level sheets rebind all rows.
         */
        private xBottomSheet createRemoveSheet(int position) {
            xBottomSheet bottomSheet = new xBottomSheet(context, Froosha.fontRegular);
            bottomSheet.showTitle(false);
            bottomSheet.showCancelButton(false);
            bottomSheet.showDescription(true);
            bottomSheet.setDescription(context.getResources().getString(R.string.factor_remove_warning_message).replace("#", ""));
            xBottomSheetTextView removeTv = new xBottomSheetTextView(context, 18, R.color.act_title_text_color, context.getResources().getString(R.string.factor_remove), null, false, "Remove", (View v) -> {
                invoice.delete();
                invoices.remove(position);
                notifyItemRemoved(position);
                bottomSheet.dismiss();
            });
            bottomSheet.setItems(new ArrayList<>(Collections.singletonList(removeTv)));
            return bottomSheet;
        }

        /**
         * Opened from the details icon. The PDF entry applies the same tax and discount check as
         * the edit sheet and then closes the sheet. The share entry leaves the sheet open.
         */
        private xBottomSheet createSharingSheet(Invoice invoice) {
            xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);
            sheet.showTitle(true);
            // The title number is the invoice number, with digits localized.
            sheet.setTitle(context.getResources().getString(R.string.factor_number) + " " + PublicModules.localizeDigits(String.valueOf(invoice.getNumber())));
            sheet.showCancelButton(false);
            sheet.showDescription(false);
            ArrayList<xBottomSheetTextView> list = new ArrayList<>(Arrays.asList(
                    new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_create_pdf), null, false, "CreatePDF", (View v) -> {
                        boolean calculateTaxDuringPrint = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_tax)));
                        boolean calculateDiscountDuringPrint = Boolean.parseBoolean(PreferenceHelper.getString2(context.getResources().getString(R.string.inv_print_calculate_discount)));

                        if ((!calculateDiscountDuringPrint && invoice.hasDiscount()) || (!calculateTaxDuringPrint && invoice.hasTax()))
                            AddAndEditInvoiceAct.createTaxDiscountConflictSheet(context, invoice, false).show();
                        else
                            Invoice.printInvoice(context, invoice, false);

                        sheet.dismiss();
                    }),
                    new xBottomSheetTextView(context, 18, R.color.black, context.getResources().getString(R.string.factor_share_text), null, false, "Share", (View v) -> {
                        Invoice.shareInvoice(context, invoice);
                    })
            ));
            sheet.setItems(list);
            return sheet;
        }

        /**
         * Fills the date, settlement and amount views. Example with settlement type 0 and 10 days:
         * the line reads the settlement label, then 10 with localized digits, the day label and
         * the due date in parentheses. Type 0 with 0 days shows the without_settlement_date text
         * instead, and any other type shows only the settlement date.
         */
        private void bindDates() {
            PersianDate date = new PersianDate(invoice.getDate());
            String invDateText = context.getResources().getString(R.string.itm_invoice_invoice_date_text);
            this.invDateText.setText(String.format(invDateText, PublicModules.localizeDigits(dateFormat.a(date))));
            String settleDateText = context.getResources().getString(R.string.settlement);
            String settleDate = "";

            // settlement type 0: settled a number of days after the invoice
            if (invoice.getSettlementType() == 0) {
                PersianDate dueDate = new PersianDate(invoice.getDueDate());
                String dueDateStr = context.getResources().getString(R.string.settlement_day_extra_label);
                settleDate += PublicModules.localizeDigits(String.valueOf(invoice.getSettlementInDays())) + " " + dueDateStr + " (" + PublicModules.localizeDigits(dateFormat.a(dueDate)) + ")";
            } else {
                PersianDate date1 = new PersianDate(invoice.getSettlementDate());
                settleDate += PublicModules.localizeDigits(dateFormat.a(date1));
            }

            settleDateText += " " + settleDate;
            boolean withoutSettlementDate = invoice.getSettlementType() == 0 && invoice.getSettlementInDays() == 0;
            invRemainingDaysTextView.setText(withoutSettlementDate ? context.getResources().getString(R.string.without_settlement_date) : settleDateText);
            // This view shows getBalanceDue in the full currency form.
            invPriceTextView.setText(Froosha.currency.format(invoice.getBalanceDue(), null, xCurrency.CurrencyForm.Full).getText());
        }

        /**
         * Grays the first highlight.length() characters of text, so highlight must be a prefix of
         * text, and setSpan throws if it is longer than text. Example: a five-letter title
         * followed by a space and an amount gets characters 0 to 4 grayed, and the rest keeps the
         * view's color.
         */
        private Spannable createGrayHighlight(String text, String highlight) {
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannable;
        }

        /**
         * Passes the layout on to the swipe manager. The other listener callbacks below do
         * nothing.
         */
        @Override
        public void a(SwipeLayout layout) {
            swipeManager.b(layout);
        }

        @Override
        public void b(SwipeLayout layout) {

        }

        @Override
        public void c(SwipeLayout layout, int leftOffset, int topOffset) {

        }

        @Override
        public void d(SwipeLayout layout, float xOffset, float yOffset) {

        }

        @Override
        public void e(SwipeLayout layout) {

        }

        @Override
        public void f(SwipeLayout layout) {

        }

        /**
         * Handles all five swipe-menu icons by view id, acting on the holder's current invoice and
         * on getAdapterPosition at tap time.
         */
        @OnClick({R.id.invoiceDelete_imageView, R.id.invoiceClone_imageView, R.id.invoiceDetails_imageView, R.id.invoiceRemove_imageView, R.id.invoicePermanentRemove_imageView})
        public void viewClicked(View view) {
            switch (view.getId()) {
                case R.id.invoiceClone_imageView:
                    // The copy and the original go to the editor as two separate extras.
                    Invoice cloned = (Invoice) invoice.clone();
                    Intent i = new Intent(context, AddAndEditInvoiceAct.class);
                    i.putExtra("Invoice_Clone_Extra", cloned);
                    i.putExtra("Cloned_Invoice", invoice);
                    context.startActivity(i);
                    break;
                case R.id.invoiceDetails_imageView:
                    createSharingSheet(invoice).show();
                    break;
                case R.id.invoiceRemove_imageView:
                    createRemoveSheet(getAdapterPosition()).show();
                    break;
                case R.id.invoicePermanentRemove_imageView:
                    // Clears the deleted flag, stores only the invIsDeleted column and drops the
                    // row from this list, with no confirmation sheet.
                    invoice.setDeleted(false);
                    invoice.update(new String[]{"invIsDeleted"});
                    invoices.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    break;
                case R.id.invoiceDelete_imageView:
                    // On an archived row the delete icon opens the options sheet instead of acting
                    // directly.
                    createArchivedOptionsSheet(invoice, getAdapterPosition()).show();
                    break;
                default:
                    break;
            }
        }
    }
}
