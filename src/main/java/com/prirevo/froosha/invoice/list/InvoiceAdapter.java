/*
 * Drives the invoice list through a ListAdapter that diffs Invoice2 rows by id and equality, and a
 * view holder that binds each row's texts, amounts and status and wires its buttons to
 * bottom-sheet menus. Row actions change invoices (delete, restore, column updates, PDF export)
 * and then report back through the five callbacks given to the constructor. The host uses those
 * callbacks to refresh the list, open the add/edit activity or show a selection count. Selection
 * is kept on the Invoice2 objects themselves through their flagged property, while the adapter
 * holds selectMode, selectAllChecked and enabled. selectAllChecked and enabled are read only when
 * a holder is created, so changing them affects only holders created afterwards.
 */
package com.prirevo.froosha.invoice.list;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;
import com.prirevo.froosha.app.Froosha;
import com.prirevo.froosha.invoice.add_and_edit.AEInvoiceAct;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeCheckItemBinding;
import app.date.DateFormatter;
import app.date.DateValue;
import app.dialog.InputBottomSheetDialog;
import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;
import app.feedback.LongClickFeedback;
import app.license.License;
import app.util.AppHelper;
import app.activation.ActivationType;
import app.invoice.Invoice;
import app.invoice.Invoice2;
import app.prefs.AppPreferences;
import app.util.CurrencyFormatter;
import app.util.DigitConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InvoiceAdapter extends ListAdapter<Invoice2, InvoiceAdapter.InvoiceViewHolder> {

    private final Context context;
    private Function1<Boolean, Unit> onSelectModeChanges;
    private Function1<Integer, Unit> onInvoiceSelected;
    private Function0<Unit> onInvoiceRemoved;
    private Function1<Intent, Unit> openAEInvoice;
    private Function0<Unit> onUpdateList;
    /**
     * When true, taps toggle a row's flag and checkboxes are shown; when false, taps open the edit
     * menu.
     */
    private boolean selectMode;
    /**
     * Read only in each holder's constructor to choose the panel width and whether middlePanel or
     * bottomPanel is shown.
     */
    private boolean selectAllChecked;
    /**
     * Starts true; when it is false at holder creation, the long-click that starts select mode is
     * never registered on that holder.
     */
    private boolean enabled;

    // سازنده با مقادیر پیش‌فرض: هر بیت از defaultsMask یعنی callback متناظر ارسال نشده است
    public InvoiceAdapter(Context mContext, Function1<Boolean, Unit> onSelectModeChanges, Function1<Integer, Unit> onInvoiceSelected,
            Function0<Unit> onInvoiceRemoved, Function1<Intent, Unit> openAEInvoice, Function0<Unit> onUpdateList,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Substitutes a no-op for each callback whose bit is set. For example, mask 0x0C replaces
        // onInvoiceSelected and onInvoiceRemoved and keeps the other three as passed. Bit 1 is not
        // tested, so mContext is used as given.
        this(mContext,
                (defaultsMask & 2) != 0 ? it -> defaultSelectModeChanged(it) : onSelectModeChanges,
                (defaultsMask & 4) != 0 ? it -> defaultInvoiceSelected(it) : onInvoiceSelected,
                (defaultsMask & 8) != 0 ? () -> defaultInvoiceRemoved() : onInvoiceRemoved,
                (defaultsMask & 0x10) != 0 ? it -> defaultOpenAEInvoice(it) : openAEInvoice,
                (defaultsMask & 0x20) != 0 ? () -> defaultUpdateList() : onUpdateList);
    }

    /**
     * Each default returns Unit and does nothing, so an omitted callback is silently ignored.
     */
    private static final Unit defaultSelectModeChanged(boolean it) {
        return Unit.INSTANCE;
    }

    private static final Unit defaultInvoiceSelected(int it) {
        return Unit.INSTANCE;
    }

    private static final Unit defaultInvoiceRemoved() {
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other defaults, this one still rejects a null Intent.
     */
    private static final Unit defaultOpenAEInvoice(Intent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    private static final Unit defaultUpdateList() {
        return Unit.INSTANCE;
    }

    /**
     * With fromStart, the list is cleared first, so the new list arrives as fresh inserts instead
     * of being diffed against the previous one. Otherwise DiffUtil compares old and new items by
     * id and equality.
     */
    public final void submitInvoices(List<Invoice2> invoices, boolean fromStart) {
        Intrinsics.checkNotNullParameter(invoices, "list");
        if (fromStart)
            submitList(null);
        submitList(invoices);
    }

    /**
     * Builds a two-item sheet for one invoice. The first item opens the confirm-delete sheet and
     * the second opens the delete sheet; each dismisses this sheet after showing the next one.
     */
    private final InputBottomSheetDialog createActionSheet(Invoice2 invoice) {
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);

        sheet.setContainerVisible(false);
        sheet.setInputVisible(false);
        sheet.setMessageVisible(false);
        sheet.setItems(CollectionsKt.arrayListOf(
                new X_BottomSheetTextView(context, context.getString(R.string.title_achieve),
                        v -> {
                            createConfirmDeleteSheet(invoice).show();
                            sheet.dismiss();
                        }, null, false, "Achieve", 15.0F, 2131099690),
                new X_BottomSheetTextView(context, context.getString(R.string.action_delete),
                        v -> {
                            createDeleteSheet(invoice).show();
                            sheet.dismiss();
                        }, null, false, "Delete", 15.0F, 2131099680)
        ));
        return sheet;
    }

    /**
     * Sets the deleted flag on the invoice's details, calls delete, closes the sheet and then
     * calls onInvoiceRemoved so the host can react. The message goes through latinToPersianDigits
     * before it is shown.
     */
    private final InputBottomSheetDialog createDeleteSheet(Invoice2 INVOICE) {
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);

        X_BottomSheetTextView actionItem = new X_BottomSheetTextView(context, context.getString(R.string.title_delete),
                v -> {
                    Invoice invoice = INVOICE.getDetails();
                    invoice.setDeleted(true);
                    invoice.delete();
                    sheet.dismiss();
                    onInvoiceRemoved.invoke();
                }, null, false, "Delete", 15.0F, 2131099680);

        sheet.setContainerVisible(false);
        sheet.setInputVisible(false);
        sheet.setMessageVisible(true);
        sheet.setMessage(DigitConverter.Companion.latinToPersianDigits(context.getString(R.string.msg_remove_invoice)));
        sheet.setItems(new ArrayList<>(CollectionsKt.listOf(actionItem)));
        return sheet;
    }

    /**
     * Differs from createDeleteSheet in that delete is called without first setting the deleted
     * flag.
     */
    private final InputBottomSheetDialog createConfirmDeleteSheet(Invoice2 INVOICE) {
        InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);

        X_BottomSheetTextView actionItem = new X_BottomSheetTextView(context, context.getString(R.string.title_confirm_delete),
                v -> {
                    INVOICE.getDetails().delete();
                    sheet.dismiss();
                    onInvoiceRemoved.invoke();
                }, null, false, "Achieve", 15.0F, 2131099680);

        sheet.setContainerVisible(false);
        sheet.setInputVisible(false);
        sheet.setMessageVisible(true);
        sheet.setMessage(DigitConverter.Companion.latinToPersianDigits(context.getString(R.string.msg_mark_delete)));
        sheet.setItems(new ArrayList<>(CollectionsKt.listOf(actionItem)));
        return sheet;
    }

    /**
     * Sets the flag on every item in the current list but does not notify the adapter, so
     * checkboxes change only when rows are rebound, for example by setSelectMode.
     */
    public final void setAllChecked(boolean allChecked) {
        List<Invoice2> invoices = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(invoices, "getCurrentList(...)");
        for (Invoice2 invoice2 : invoices) {
            invoice2.setFlagged(allChecked);
        }
    }

    public static final Invoice2 getInvoiceAt(InvoiceAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    /**
     * Collects flagged invoices into a new ArrayList in current-list order, or returns an empty
     * list when none is flagged. Its size is the count that onInvoiceSelected receives.
     */
    public final ArrayList<Invoice2> getSelectedInvoices() {
        List<Invoice2> invoices = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(invoices, "getCurrentList(...)");
        Iterable<Invoice2> source = invoices;
        Collection destination = new ArrayList();
        for (Object element : source) {
            Invoice2 it = (Invoice2) element;
            if (it.isFlagged())
                destination.add(element);
        }
        return (ArrayList<Invoice2>) CollectionsKt.toCollection(destination, new ArrayList<Invoice2>());
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "viewGroup");
        // Inflated without a parent; the holder constructor then gives the root match-parent width
        // and wrap-content height.
        SwipeCheckItemBinding binding = SwipeCheckItemBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new InvoiceViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(InvoiceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "invoiceViewHolder");
        // All binding is done in the holder, which looks the item up again by position.
        holder.bindInvoice(position);
    }

    public static final Context getContext(InvoiceAdapter adapter) {
        return adapter.context;
    }

    public static final Function1<Intent, Unit> getOpenAEInvoice(InvoiceAdapter adapter) {
        return adapter.openAEInvoice;
    }

    public static final Function0<Unit> getOnInvoiceRemoved(InvoiceAdapter adapter) {
        return adapter.onInvoiceRemoved;
    }

    public static final Function1<Integer, Unit> getOnInvoiceSelected(InvoiceAdapter adapter) {
        return adapter.onInvoiceSelected;
    }

    public static final Function0<Unit> getOnUpdateList(InvoiceAdapter adapter) {
        return adapter.onUpdateList;
    }

    public final boolean isSelectAllChecked() {
        return this.selectAllChecked;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isSelectMode() {
        return this.selectMode;
    }

    public final void setSelectAllChecked(boolean z) {
        this.selectAllChecked = z;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    public static final InputBottomSheetDialog createActionSheet(InvoiceAdapter adapter, Invoice2 invoice) {
        return adapter.createActionSheet(invoice);
    }

    /**
     * Leaving select mode clears every flag first, so no stale selection remains on re-entry. The
     * callback runs before the full rebind that shows or hides the checkboxes.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            setAllChecked(false);
        }
        this.onSelectModeChanges.invoke(selectMode);
        notifyDataSetChanged();
    }

    /**
     * Main constructor; enabled starts true while selectMode and selectAllChecked start false.
     */
    public InvoiceAdapter(Context mContext, Function1<Boolean, Unit> onSelectModeChanges, Function1<Integer, Unit> onInvoiceSelected, Function0<Unit> onInvoiceRemoved, Function1<Intent, Unit> openAEInvoice, Function0<Unit> onUpdateList) {
        super(new InvoiceDiffCallback());
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(onSelectModeChanges, "onSelectModeChanges");
        Intrinsics.checkNotNullParameter(onInvoiceSelected, "onInvoiceSelected");
        Intrinsics.checkNotNullParameter(onInvoiceRemoved, "onInvoiceRemoved");
        Intrinsics.checkNotNullParameter(openAEInvoice, "openAEInvoice");
        Intrinsics.checkNotNullParameter(onUpdateList, "onUpdateList");
        this.context = mContext;
        this.onSelectModeChanges = onSelectModeChanges;
        this.onInvoiceSelected = onInvoiceSelected;
        this.onInvoiceRemoved = onInvoiceRemoved;
        this.openAEInvoice = openAEInvoice;
        this.onUpdateList = onUpdateList;
        this.enabled = true;
    }

    /**
     * Two items are the same row when their ids match, and their contents are unchanged when
     * Invoice2.equals says so.
     */
    public static final class InvoiceDiffCallback extends DiffUtil.ItemCallback<Invoice2> {
        @Override
        public boolean areItemsTheSame(Invoice2 oldItem, Invoice2 newItem) {
            return sameInvoiceId(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Invoice2 oldItem, Invoice2 newItem) {
            return equalInvoices(oldItem, newItem);
        }

        public boolean equalInvoices(Invoice2 oldItem, Invoice2 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean sameInvoiceId(Invoice2 oldItem, Invoice2 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return oldItem.getId() == newItem.getId();
        }
    }

    /**
     * Holds one row. currInvoice is replaced on each bind, and every click listener reads it at
     * click time, so actions apply to whichever invoice the row shows when it is tapped.
     */
    public final class InvoiceViewHolder extends RecyclerView.ViewHolder {
        private final SwipeCheckItemBinding binding;
        private Invoice2 currInvoice;
        /**
         * Read once per holder. These labels are used both as the start of the amount texts and as
         * the span length in styleAmount.
         */
        private String amountLabel;
        private String dueLabel;
        private final DateFormatter dateFormatter;

        public InvoiceViewHolder(SwipeCheckItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;

            String string = context.getString(R.string.title_paid_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.amountLabel = string;

            String string2 = context.getString(R.string.title_due_text);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.dueLabel = string2;

            // One formatter per holder, with pattern Y/m/d, used for the issue, due and settlement
            // dates.
            this.dateFormatter = new DateFormatter("Y/m/d");

            // With selectAllChecked true, the holder uses the multi-select width and shows
            // middlePanel. With it false, the holder uses the single-select width and shows
            // bottomPanel.
            int freeW = isSelectAllChecked()
                    ? (int) context.getResources().getDimension(R.dimen.swipe_check_free_with_multi_select)
                    : (int) context.getResources().getDimension(R.dimen.swipe_check_free_with_single_select);

            binding.topPanel.setLayoutParams(new FrameLayout.LayoutParams(freeW, -1));
            binding.bottomPanel.setVisibility(isSelectAllChecked() ? View.GONE : View.VISIBLE);
            binding.middlePanel.setVisibility(!isSelectAllChecked() ? View.GONE : View.VISIBLE);
            binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

            // Surface taps go through handleItemClick with the holder's adapter position at the
            // time of the click.
            binding.swipeContainer.getSurfaceView().setOnClickListener(v -> onSurfaceClick(this, v));

            // لانگ‌کلیک: شروع select mode
            if (isEnabled()) {
                binding.swipeContainer.getSurfaceView().setOnLongClickListener(v -> {
                    LongClickFeedback.play(context);
                    Invoice2 inv = currInvoice;
                    startSelectMode(inv);
                    return true;
                });
            }

            // The first badge opens the action sheet, the second opens the add/edit activity in
            // clone mode and the third opens the payment menu. The left icon opens the remove
            // menu, and the right icon restores the invoice within the license limit.
            binding.firstBadge.setOnClickListener(v -> onActionsClick(InvoiceAdapter.this, this, v));
            binding.secondBadge.setOnClickListener(v -> onCloneClick(InvoiceAdapter.this, this, v));
            binding.thirdBadge.setOnClickListener(v -> onPaymentClick(this, v));

            binding.leftIcon.setOnClickListener(v -> onMoreClick(this, v));
            binding.rightIcon.setOnClickListener(v -> onExportClick(InvoiceAdapter.this, this, v));
        }

        public final SwipeCheckItemBinding getBinding() {
            return this.binding;
        }

        public final void bindInvoice(int position) {
            // Stored so that click listeners, bindTexts and the menus all use the invoice
            // currently shown.
            currInvoice = getInvoiceAt(InvoiceAdapter.this, position);
            Invoice2 inv = currInvoice;

            // Holders are reused for other positions, so the swipe container is closed without
            // animation on every bind.
            binding.swipeContainer.close(false);

            // نوت
            String noteTemplate = context.getString(R.string.template_note);
            Intrinsics.checkNotNullExpressionValue(noteTemplate, "getString(...)");
            CharSequence note = inv.getCustomerFullName();
            // An empty customer name is replaced by " - " before being put into the template's
            // single argument.
            String noteStr = String.format(noteTemplate,
                    Arrays.copyOf(new Object[]{note.length() == 0 ? " - " : note}, 1));
            Intrinsics.checkNotNullExpressionValue(noteStr, "format(...)");
            binding.noteText.setText(noteStr);

            // ستون جزئیات
            binding.detailText.setText(inv.getTitle());
            // The bind position is kept as a string tag on the first badge.
            binding.firstBadge.setTag(String.valueOf(position));

            bindTexts();

            // The number gets a "# " prefix before digit conversion; for example, number 42 gives
            // "# 42".
            binding.priceText.setText(DigitConverter.Companion.latinToPersianDigits("# " + inv.getNumber()));

            // رنگ/متن وضعیت
            switch (inv.getStatus()) {
                case PAID:
                    binding.statusText.setBackgroundResource(R.drawable.ic_paid_bg);
                    break;
                case HALF_PAID:
                    binding.statusText.setBackgroundResource(R.drawable.ic_half_paid_bg);
                    break;
                case NOT_PAID:
                    binding.statusText.setBackgroundResource(R.drawable.ic_not_paid_bg);
                    break;
                default:
                    break;
            }
            binding.statusText.setText(inv.getStatus().getText());

            // حالت انتخاب/چک‌باکس
            binding.checkBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            binding.checkBox.setChecked(inv.isFlagged());
            binding.checkBox.setOnClickListener(this::clickSurface);

            // مقدار پرداخت‌شده
            if (inv.getPaidCheck() > 0.0) {
                binding.extraText.setVisibility(View.VISIBLE);
                binding.extraText.setText(styleAmount(
                        amountLabel + " " + Froosha.Companion.getXCurrency()
                                .format(inv.getPaidCheck(), CurrencyFormatter.CurrencyForm.Full,
                                        Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).toText(),
                        amountLabel
                ));
            } else {
                binding.extraText.setVisibility(View.GONE);
            }

            // مقدار باقیمانده
            if (inv.getPaidCache() > 0.0) {
                binding.dueAmountText.setVisibility(View.VISIBLE);
                binding.dueAmountText.setText(styleAmount(
                        dueLabel + " " + Froosha.Companion.getXCurrency()
                                .format(inv.getPaidCache(), CurrencyFormatter.CurrencyForm.Full,
                                        Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).toText(),
                        dueLabel
                ));
            } else {
                binding.dueAmountText.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the date, due and balance lines from currInvoice, so bindInvoice must set
         * currInvoice before calling this.
         */
        private final void bindTexts() {
            // تاریخ صدور
            String createdLabel = context.getString(R.string.labeled_invoice_date);
            Intrinsics.checkNotNullExpressionValue(createdLabel, "getString(...)");
            String formatedDate = String.format(createdLabel, Arrays.copyOf(new Object[]{
                    DigitConverter.Companion.latinToPersianDigits(
                            dateFormatter.format(new DateValue(currInvoice.getDate())))}, 1));
            Intrinsics.checkNotNullExpressionValue(formatedDate, "format(...)");
            binding.dateText.setText(formatedDate);

            String customerNameLabel = context.getString(R.string.labeled_customer_presented_name);
            Intrinsics.checkNotNullExpressionValue(customerNameLabel, "getString(...)");
            String dueOrSettlement;
            // Settlement type 0 means a term in days: 30 days shows the day count, the day word
            // and the due date in parentheses. Any other type shows only the settlement date.
            if (currInvoice.getSettlementType() == 0) {
                dueOrSettlement = DigitConverter.Companion.latinToPersianDigits(String.valueOf(currInvoice.getSettlementInDays())) + " "
                        + context.getString(R.string.day)
                        + " (" + DigitConverter.Companion.latinToPersianDigits(dateFormatter.format(new DateValue(currInvoice.getDueDate()))) + ")";
            } else {
                dueOrSettlement = DigitConverter.Companion.latinToPersianDigits(dateFormatter.format(new DateValue(currInvoice.getSettlementDate())));
            }

            String status = customerNameLabel + " " + dueOrSettlement;

            // مهلت از نوع روز با صفر روز یعنی نقدی
            boolean isCash = currInvoice.getSettlementType() == 0 && currInvoice.getSettlementInDays() == 0;
            // A cash invoice shows only the cash string instead of the label and the term.
            binding.dueText.setText(isCash ? context.getString(R.string.cash) : status);

            // Shows the balance, formatted in the currency chosen for the default locale.
            binding.codeText.setText(Froosha.Companion.getXCurrency()
                    .format(currInvoice.getBalance(), CurrencyFormatter.CurrencyForm.Full,
                            Froosha.Companion.getXCurrency().selectCurrency(Locale.getDefault())).toText());
        }

        /**
         * Colors only the first labelPrefix.length() characters, so fullText must start with the
         * label. For example, a 4-character label colors indices 0 to 3 and leaves the amount in
         * the default color.
         */
        private final Spannable styleAmount(String fullText, String labelPrefix) {
            Spannable span = new SpannableString(fullText);
            span.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                    0, labelPrefix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return span;
        }

        /**
         * The Edit item opens the add/edit activity through openAEInvoice with the invoice id. The
         * export item either shows the origin dialog or creates the PDF directly, then closes the
         * sheet.
         */
        private final InputBottomSheetDialog createEditMenu(Invoice INVOICE) {
            InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);
            sheet.setContainerVisible(false);
            sheet.setInputVisible(false);
            sheet.setMessageVisible(false);
            sheet.setItems(CollectionsKt.arrayListOf(
                    new X_BottomSheetTextView(context, context.getString(R.string.edit),
                            v -> {
                                openAEInvoice.invoke(new Intent(context, AEInvoiceAct.class)
                                        .putExtra("InvoiceID", INVOICE.getId()));
                                sheet.dismiss();
                            }, null, false, "Edit", 15.0F, 2131099690),
                    new X_BottomSheetTextView(context, context.getString(R.string.export_pdf),
                            v -> {
                                boolean isSetShareOriginPdf = Boolean.parseBoolean(
                                        AppPreferences.INSTANCE.getValue(
                                                context.getString(R.string.pref_share_origin)));
                                boolean isSetExportOriginPdf = Boolean.parseBoolean(
                                        AppPreferences.INSTANCE.getValue(
                                                context.getString(R.string.pref_export_origin)));
                                // The origin dialog appears when the invoice has a share origin
                                // and the share preference is not "true", or has an export origin
                                // and the export preference is not "true". parseBoolean treats a
                                // missing or any other value as false. With both preferences set
                                // to "true", the PDF is always created directly.
                                boolean shouldExportOrigin =
                                        (!isSetShareOriginPdf && INVOICE.hasShareOrigin())
                                                || (!isSetExportOriginPdf && INVOICE.hasExportOrigin());
                                if (shouldExportOrigin) {
                                    AEInvoiceAct.Companion.createOkDialog(context, INVOICE, false).show();
                                } else {
                                    Invoice.Companion.createPdf(context, INVOICE, false);
                                }
                                sheet.dismiss();
                            }, null, false, "ExportPDF", 15.0F, 2131099690)
            ));
            return sheet;
        }

        /**
         * Triggers the surface's own click listener, so tapping the checkbox behaves like tapping
         * the row.
         */
        private final void clickSurface(View v) {
            binding.swipeContainer.getSurfaceView().callOnClick();
        }

        /**
         * setSelectMode(true) requests a full rebind. The flag set afterwards still shows, because
         * RecyclerView rebinds on its next layout pass. The host then gets the selected count, for
         * example 1 when no other invoice was flagged.
         */
        private final void startSelectMode(Invoice2 invoice) {
            InvoiceAdapter.this.setSelectMode(true);
            invoice.setFlagged(true);
            onInvoiceSelected.invoke(InvoiceAdapter.this.getSelectedInvoices().size());
        }

        /**
         * In select mode, a tap toggles the flag, reports the new count and rebinds only this row.
         * Outside select mode, it opens the edit menu for the invoice's details.
         */
        private final void handleItemClick(Invoice2 invoice, int position) {
            if (InvoiceAdapter.this.isSelectMode()) {
                invoice.setFlagged(!invoice.isFlagged());
                onInvoiceSelected.invoke(getSelectedInvoices().size());
                InvoiceAdapter.this.notifyItemChanged(position);
            } else {
                createEditMenu(invoice.getDetails()).show();
            }
        }

        /**
         * The message's ##CUSTOMER## placeholder is replaced with an empty string. Delete acts on
         * currInvoice as read when the item is tapped, then calls onInvoiceRemoved.
         */
        private final InputBottomSheetDialog createRemoveMenu() {
            InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);
            sheet.setContainerVisible(false);
            sheet.setInputVisible(false);
            sheet.setMessageVisible(true);
            String message = context.getString(2131821090);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            sheet.setMessage(StringsKt.replace(message, "##CUSTOMER##", "", false));
            sheet.setItems(CollectionsKt.arrayListOf(
                    new X_BottomSheetTextView(context, context.getString(R.string.title_delete),
                            v -> {
                                currInvoice.getDetails().delete();
                                sheet.dismiss();
                                onInvoiceRemoved.invoke();
                            }, null, false, "Remove", 15.0F, 2131099676)
            ));
            return sheet;
        }

        /**
         * Builds a sheet titled with the invoice number. Its items create a receipt, export a PDF
         * by the same origin rule as the edit menu, and share the invoice.
         */
        private final InputBottomSheetDialog createPaymentMenu(Invoice INVOICE) {
            InputBottomSheetDialog sheet = new InputBottomSheetDialog(context, null);
            sheet.setContainerVisible(true);
            sheet.setTitle(context.getString(R.string.msg_export_pdf_for)
                    + " " + DigitConverter.Companion.latinToPersianDigits(String.valueOf(INVOICE.getNumber())));
            sheet.setInputVisible(false);
            sheet.setMessageVisible(false);
            sheet.setItems(CollectionsKt.arrayListOf(
                    new X_BottomSheetTextView(context, context.getString(R.string.title_create_receipt),
                            v -> {
                                // The column update and the list refresh run in the callback
                                // passed to createPdfThen. The paid cash and the status it gives
                                // are written.
                                Invoice.Companion.createPdfThen(context, INVOICE,
                                        () -> {
                                            INVOICE.update(new String[]{"invPaidCache", "invState"});
                                            onUpdateList.invoke();
                                            return Unit.INSTANCE;
                                        });
                                // The sheet closes as soon as createPdfThen has been called,
                                // without waiting for its callback.
                                sheet.dismiss();
                            }, null, false, "CreatePDF", 15.0F, 2131099690),
                    new X_BottomSheetTextView(context, context.getString(2131821080),
                            v -> {
                                boolean isSetShareOriginPdf = Boolean.parseBoolean(
                                        AppPreferences.INSTANCE.getValue(
                                                context.getString(R.string.pref_share_origin)));
                                boolean isSetExportOriginPdf = Boolean.parseBoolean(
                                        AppPreferences.INSTANCE.getValue(
                                                context.getString(R.string.pref_export_origin)));
                                boolean shouldExportOrigin =
                                        (!isSetShareOriginPdf && INVOICE.hasShareOrigin())
                                                || (!isSetExportOriginPdf && INVOICE.hasExportOrigin());
                                if (shouldExportOrigin) {
                                    AEInvoiceAct.Companion.createOkDialog(context, INVOICE, false).show();
                                } else {
                                    Invoice.Companion.createPdf(context, INVOICE, false);
                                }
                                sheet.dismiss();
                            }, null, false, "CreatePDF", 15.0F, 2131099690),
                    new X_BottomSheetTextView(context, context.getString(R.string.title_share),
                            v -> Invoice.Companion.share(context, INVOICE), null, false, "Share", 15.0F, 2131099690)
            ));
            return sheet;
        }

        /**
         * Uses the binding-adapter position at click time, which can differ from the bind position
         * after list changes.
         */
        private static final void onSurfaceClick(InvoiceViewHolder holder, View view) {
            holder.handleItemClick(holder.currInvoice, holder.getBindingAdapterPosition());
        }

        private static final void onActionsClick(InvoiceAdapter adapter, InvoiceViewHolder holder, View view) {
            createActionSheet(adapter, holder.currInvoice).show();
        }

        /**
         * Opens the add/edit activity for the same invoice id with an isCloneMode extra added; the
         * host starts it through openAEInvoice.
         */
        private static final void onCloneClick(InvoiceAdapter adapter, InvoiceViewHolder holder, View view) {
            Function1<Intent, Unit> open = getOpenAEInvoice(adapter);
            Intent intent = new Intent(getContext(adapter), AEInvoiceAct.class);
            intent.putExtra("InvoiceID", holder.currInvoice.getId());
            intent.putExtra("isCloneMode", "[Nothing Important]");
            open.invoke(intent);
        }

        private static final void onPaymentClick(InvoiceViewHolder holder, View view) {
            holder.createPaymentMenu(holder.currInvoice.getDetails()).show();
        }

        private static final void onMoreClick(InvoiceViewHolder holder, View view) {
            holder.createRemoveMenu().show();
        }

        /**
         * With app activation, the restore runs at once and nothing is counted. Otherwise the
         * count is parsed from preferences: at 10 or more, a toast is shown and the license check
         * starts. Below 10, the restore runs and the count plus one is saved, so 9 restores and
         * stores 10, and the next tap is blocked. A stored value that is not an integer makes
         * parseInt throw.
         */
        private static final void onExportClick(InvoiceAdapter adapter, InvoiceViewHolder holder, View view) {
            Function0<Unit> restore = () -> restoreInvoice(holder, adapter);
            ActivationType feature = ActivationType.APP_ACTIVATION;
            if (License.isActive(feature)) {
                restore.invoke();
                return;
            }
            // بدون فعال‌سازی برنامه، این کار حداکثر ۱۰ بار مجاز است
            AppPreferences prefs = AppPreferences.INSTANCE;
            String key = Froosha.Companion.getAppContext().getString(2131821022);
            Intrinsics.checkNotNullExpressionValue(key, "getString(...)");
            int count = Integer.parseInt(prefs.getValue(key));
            if (count >= 10) {
                Context current = getContext(adapter);
                String message = current.getString(2131821023);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                AppHelper.showToast(current, message, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                Froosha.Companion.getLicenseManager().checkLicense(current, feature, null);
                return;
            }
            restore.invoke();
            String countKey = Froosha.Companion.getAppContext().getString(2131821022);
            Intrinsics.checkNotNullExpressionValue(countKey, "getString(...)");
            count++;
            prefs.setValue(countKey, String.valueOf(count));
        }

        /**
         * Clears the deleted flag, writes only the invIsDeleted column, then calls
         * onInvoiceRemoved so the host can refresh the list.
         */
        private static Unit restoreInvoice(InvoiceViewHolder holder, InvoiceAdapter adapter) {
            Invoice invoice = holder.currInvoice.getDetails();
            invoice.setDeleted(false);
            invoice.update(new String[]{"invIsDeleted"});
            getOnInvoiceRemoved(adapter).invoke();
            return Unit.INSTANCE;
        }
    }

}
