/*
 * Shows visits as swipeable rows in a RecyclerView and diffs each submitted list by visit id and
 * content. Each row holder binds one Visit's date, stars, status, reminder, description and a
 * colored summary. Its click handlers edit the visit through bottom-sheet dialogs, call update or
 * delete on it and ask the adapter to rebind. Selection mode is shared state on the adapter: while
 * it is on, rows show a checkbox, swiping is off and taps toggle each visit's deleted flag, which
 * getSelectedVisits reads back. The owner learns of clicks, removals, mode changes and selection
 * changes through the callbacks passed to the constructor.
 */
package visit.list;

import com.prirevo.froosha.R;

import app.binding.SwipeItemBinding2;

import app.util.AppHelper;
import app.util.DigitConverter;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.visit.Visit;

import app.visit.sheet.VisitEditSheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.dialog.InputBottomSheetDialog;

import app.date.DateFormatter;
import app.date.DateValue;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import app.text.StringResolver;

import app.prefs.AppPreferences;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;

public final class VisitAdapter extends ListAdapter<Visit, RecyclerView.ViewHolder> {

    /**
     * Holds one row's binding and the Visit last bound to it; every listener is set once here and
     * reads currentVisit when it fires, so it acts on whatever visit bind() last put into this
     * recycled row.
     */
    public final class VisitViewHolder extends RecyclerView.ViewHolder {

        private Visit currentVisit;
        private final SwipeItemBinding2 binding;

        public VisitViewHolder(@NonNull SwipeItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            // --- Setup Views ---
            binding.getRoot().setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            // longClickEnabled is only set in the constructor, so whether rows react to a long
            // press is fixed when each holder is built.
            if (isLongClickEnabled()) {
                // A long press turns select mode on, which rebinds all rows without clearing
                // anything, and then toggles this visit's selection; returning true consumes the
                // press so the click listener does not also run.
                binding.swipeLayout.getSurfaceView().setOnLongClickListener(view -> {
                    setSelectMode(true);
                    currentVisit.setDeleted(!currentVisit.isDeleted());
                    getOnSelectedCountChanged().invoke();
                    return true;
                });
            }

            // In select mode a tap toggles this visit's deleted flag, which serves as the
            // selection mark, and rebinds just this row so its checkbox follows; otherwise the tap
            // goes to onVisitClick.
            binding.swipeLayout.getSurfaceView().setOnClickListener(view -> {
                if (isSelectMode()) {
                    currentVisit.setDeleted(!currentVisit.isDeleted());
                    notifyItemChanged(getAdapterPosition());
                    getOnSelectedCountChanged().invoke();
                } else {
                    getOnVisitClick().invoke(currentVisit);
                }
            });

            binding.optionsButton.setOnClickListener(view -> showActionMenu(currentVisit));

            // The status dialog is built fresh for the current visit on every tap.
            binding.statusIcon.setOnClickListener(view -> {
                InputBottomSheetDialog dialog = createStatusDialog(currentVisit);
                dialog.show();
            });

            binding.reminderIcon.setOnClickListener(view -> {
                // The dialog starts from the stored next-visit time; on a pick the chosen Date's
                // milliseconds are stored, only that column is written by update, and the row is
                // rebound so the reminder icon shows.
                InputBottomSheetDialog sheet = VisitEditSheet.Companion.buildReminderDialog(
                        getContext(), currentVisit.getVisNextVisitDate(),
                        (date, dateStr) -> {
                            currentVisit.setVisNextVisitDate(((Date) date).getTime());
                            // update() also moves or completes the visit's reminder job.
                            currentVisit.update(new String[]{"visNextVisitDate"});
                            notifyItemChanged(getAdapterPosition());
                            return Unit.INSTANCE;
                        });
                sheet.show();
            });
        }

        /**
         * An empty color hides the indicator. Any other value shows it, and one of seven exact
         * color codes picks its drawable; a null or unlisted code leaves whatever background this
         * recycled view had before.
         */
        private void bindStatusBackground() {
            if (!Intrinsics.areEqual(currentVisit.getVisColor(), "")) {
                binding.colorIndicator.setVisibility(View.VISIBLE);
                String color = currentVisit.getVisColor();
                if (color != null) {
                    switch (color) {
                        case "#C3E742":
                            binding.colorIndicator.setBackgroundResource(R.drawable.d_status_lg);
                            break;
                        case "#FCAF39":
                            binding.colorIndicator.setBackgroundResource(R.drawable.orange_status);
                            break;
                        case "#FC635A":
                            binding.colorIndicator.setBackgroundResource(R.drawable.red_status);
                            break;
                        case "#56A5FB":
                            binding.colorIndicator.setBackgroundResource(R.drawable.d_status_s);
                            break;
                        case "#C972F2":
                            binding.colorIndicator.setBackgroundResource(R.drawable.d_status_v);
                            break;
                        case "#F9E53D":
                            binding.colorIndicator.setBackgroundResource(R.drawable.d_status_y);
                            break;
                        case "#B6B6B6":
                            binding.colorIndicator.setBackgroundResource(R.drawable.d_status_k);
                            break;
                    }
                }
            } else {
                binding.colorIndicator.setVisibility(View.GONE);
            }
        }

        private SpannableString buildSummary() {
            // The label, a space, the type word, a space and the name. Example: "Visit" (5 chars)
            // and "Call" (4) put the red span at 6..10, covering only the type word.
            String visitLabel = AppPreferences.instance.getString3(getContext().getResources().getString(R.string.set_visit_replacement));
            // Types 0 and 1 each pick a word; any other type leaves it empty, so the summary holds
            // two spaces in a row and the red span covers nothing.
            String visTypeString = "";
            switch (currentVisit.getVisType()) {
                case 0:
                    visTypeString = getContext().getResources().getString(R.string.delivery);
                    break;
                case 1:
                    visTypeString = getContext().getResources().getString(R.string.returning);
                    break;
            }
            String customerName = currentVisit.getCustomerFullName();
            if (customerName == null) customerName = "";
            // A missing name is shown as a dash so the summary still marks the absent customer.
            if (customerName.length() == 0) customerName = " - ";

            SpannableString summary = new SpannableString(visitLabel + " " + visTypeString + " " + customerName);
            summary.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(getContext(), R.color.colorRed)),
                    (visitLabel + " ").length(),
                    (visitLabel + " " + visTypeString).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return summary;
        }

        /**
         * Offers a single Delete action that deletes the visit through the model and then calls
         * onVisitRemoved; the adapter does not drop the row itself, so it stays in the current
         * list until the owner submits a new one.
         */
        private void showActionMenu(Visit visit) {
            InputBottomSheetDialog dialog = new InputBottomSheetDialog(getContext(), null);
            List<X_BottomSheetTextView> items = new ArrayList<>();
            items.add(new X_BottomSheetTextView(getContext(),
                    getContext().getResources().getString(R.string.delete),
                    view -> {
                        visit.delete();
                        getOnVisitRemoved().invoke(visit);
                        AppHelper.Helpers.showToast(
                                getContext(),
                                StringResolver.INSTANCE.resolve(getContext().getResources().getString(R.string.save_Changes_done)),
                                AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                        dialog.dismiss();
                    }, null, false,
                    getContext().getResources().getString(R.string.delete),
                    15f, R.color.colorRed));
            String layoutTitle = StringResolver.INSTANCE.resolve(getContext().getResources().getString(R.string.select_Option));
            // The title is hidden and the prompt text goes into the message instead.
            dialog.setTitleVisible(false);
            dialog.setMessage(layoutTitle);
            dialog.setInputVisible(false);
            dialog.setItems(new ArrayList<>(items));
            dialog.show();
        }

        /**
         * Every view is set or hidden on each bind, because holders are reused across visits and
         * would otherwise keep the previous visit's state.
         */
        public void bind(int position) {
            currentVisit = getVisitAt(position);

            // Swiping is turned off in select mode so rows do not swipe open while visits are
            // being selected.
            binding.swipeLayout.setSwipeEnabled(!isSelectMode());
            // The visit date is formatted with the adapter's Y/m/d formatter, and the result
            // passes through DigitConverter before display.
            binding.dateText.setText(DigitConverter.companion.convert(
                    getDateFormatter().format(new DateValue(currentVisit.getVisDate()))));
            binding.starsText.setTypeface(iconTypeface);

            // One star glyph plus a space per star, drawn in the icon font; for example 3 stars
            // give three glyph-space pairs, while 0 or a negative count gives empty text.
            String iconText = "";
            for (int i = 0; i < currentVisit.getVisStars(); i++)
                iconText += getContext().getResources().getString(R.string.star) + " ";
            binding.starsText.setText(iconText);

            // Status 0 shows d_cross, 1 shows d_done and any other value d_stop; these match the
            // codes that createStatusDialog sets.
            int statusIcon = currentVisit.getVisStatus() == 0 ? R.drawable.d_cross
                    : (currentVisit.getVisStatus() == 1 ? R.drawable.d_done : R.drawable.d_stop);
            binding.statusIcon.setImageResource(statusIcon);

            // A next-visit time of 0 means no reminder, so the alarm icon is hidden.
            if (currentVisit.getVisNextVisitDate() != 0L) {
                binding.reminderIcon.setVisibility(View.VISIBLE);
                binding.reminderIcon.setImageResource(R.drawable.d_alarm);
            } else {
                binding.reminderIcon.setVisibility(View.GONE);
            }

            // The checkbox shows only in select mode and mirrors the visit's deleted flag, the
            // same flag that getSelectedVisits reads.
            binding.checkBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            binding.checkBox.setChecked(currentVisit.isDeleted());

            binding.descriptionText.setText(currentVisit.getVisDescription());
            // A null description is not equal to the empty string, so it leaves the text view
            // visible.
            binding.descriptionText.setVisibility(Intrinsics.areEqual(currentVisit.getVisDescription(), "") ? View.GONE : View.VISIBLE);

            binding.summaryText.setText(buildSummary());
            bindStatusBackground();
        }

        /**
         * Builds three choices that set status 1, 2 or 0, write only the visStatus column, rebind
         * every row and close the dialog. The dialog is created before the options because each
         * handler captures it in order to dismiss it.
         */
        private InputBottomSheetDialog createStatusDialog(Visit visit) {
            X_BottomSheetTextView[] options = new X_BottomSheetTextView[3];
            InputBottomSheetDialog dialog = new InputBottomSheetDialog(getContext(), null);
            options[0] = new X_BottomSheetTextView(getContext(), getContext().getResources().getString(R.string.done),
                    view -> {
                        visit.setVisStatus(1);
                        visit.update(new String[]{"visStatus"});
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }, null, false, "Success", 15f, R.color.colorText);
            options[1] = new X_BottomSheetTextView(getContext(), getContext().getResources().getString(R.string.non_Effective),
                    view -> {
                        visit.setVisStatus(2);
                        visit.update(new String[]{"visStatus"});
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }, null, false, "UnSuccess", 15f, R.color.colorText);
            options[2] = new X_BottomSheetTextView(getContext(), getContext().getResources().getString(R.string.un_Handled),
                    view -> {
                        visit.setVisStatus(0);
                        visit.update(new String[]{"visStatus"});
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }, null, false, "Pending", 15f, R.color.colorText);
            dialog.setTitle(StringResolver.INSTANCE.resolve(getContext().getResources().getString(R.string.select_Status)));
            dialog.setTitleColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            dialog.setMessageVisible(false);
            dialog.setInputVisible(false);
            dialog.setItems(CollectionsKt.arrayListOf(options));
            return dialog;
        }
    }

    private Context getContext() { return context; }
    private final Context context;
    private final DateFormatter dateFormatter;
    /**
     * Shared select-mode flag, read by every holder during bind and in its click handlers; it
     * changes only through setSelectMode.
     */
    private boolean selectMode;
    private boolean longClickEnabled;
    /**
     * Icon font loaded once in the constructor and reused for every row's star text.
     */
    private final Typeface iconTypeface;

    private boolean isLongClickEnabled() { return longClickEnabled; }
    public boolean isSelectMode() { return selectMode; }
    private DateFormatter getDateFormatter() { return dateFormatter; }

    private Function1<? super Visit, Unit> onVisitClick;
    private Function1<? super Boolean, Unit> onSelectModeChanged;
    private Function1<? super Visit, Unit> onVisitRemoved;
    private Function1<? super Visit, Unit> getOnVisitClick() { return onVisitClick; }
    private Function1<? super Visit, Unit> getOnVisitRemoved() { return onVisitRemoved; }
    /**
     * Invoked after each selection toggle made from a row.
     */
    private Function0<Unit> updateSelectedCountTextView;
    private Function0<Unit> getOnSelectedCountChanged() { return updateSelectedCountTextView; }
    private Visit getVisitAt(int position) { return (Visit) getItem(position); }


    /**
     * Rows count as the same item when their ids match and as unchanged when the visits are equal;
     * these two answers decide whether DiffUtil moves or rebinds a row.
     */
    public static final class VisitDiffCallback extends DiffUtil.ItemCallback<Visit> {
        public boolean isSameVisit(@NonNull Visit oldItem, @NonNull Visit newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        public boolean hasSameId(@NonNull Visit oldItem, @NonNull Visit newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areItemsTheSame(@NonNull Visit oldItem, @NonNull Visit newItem) {
            return hasSameId(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Visit oldItem, @NonNull Visit newItem) {
            return isSameVisit(oldItem, newItem);
        }
    }

    /**
     * The context and every callback are null-checked up front, so a missing argument fails here
     * rather than on the first click.
     */
    public VisitAdapter(Context mContext, Function1<? super Visit, Unit> onVisitClick,
    @NonNull Function1<? super Boolean, Unit> onSelectModeChanged,
    Function1<? super Visit, Unit> onVisitRemoved,
                        Function0<Unit> updateSelectedCountTextView,
                        boolean longClickEnabled) {
        super(new VisitDiffCallback());
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(onVisitClick, "onVisitClick");
        Intrinsics.checkNotNullParameter(onSelectModeChanged, "onSelectModeChanged");
        Intrinsics.checkNotNullParameter(onVisitRemoved, "onVisitRemoved");
        Intrinsics.checkNotNullParameter(updateSelectedCountTextView, "updateSelectedCountTextView");

        this.context = mContext;
        this.onVisitClick = onVisitClick;
        this.onSelectModeChanged = onSelectModeChanged;
        this.onVisitRemoved = onVisitRemoved;
        this.updateSelectedCountTextView = updateSelectedCountTextView;
        this.longClickEnabled = longClickEnabled;
        // One formatter is built here and shared by all rows.
        this.dateFormatter = new DateFormatter("Y/m/d");

        // The font asset is read once; checkNotNullExpressionValue fails construction if the
        // platform returns null.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontawesome_webfont.ttf");
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(...)");
        this.iconTypeface = typeface;
    }

    // Applies the defaults selected by the mask bits: no-op callbacks and long click enabled
    public VisitAdapter(
            Context mContext,
            Function1<? super Visit, Unit> onVisitClick,
            Function1<? super Boolean, Unit> onSelectModeChanged,
            Function1<? super Visit, Unit> onVisitRemoved,
            Function0<Unit> updateSelectedCountTextView,
            boolean longClickEnabled,
            int defaultsMask,
            DefaultConstructorMarker marker
    ) {
        // Mask bit 8 swaps onVisitRemoved for a no-op, bit 0x10 does the same for the
        // selection-count callback, and bit 0x20 forces long click on. For example, mask 0x18
        // replaces both callbacks but keeps the given longClickEnabled. onVisitClick and
        // onSelectModeChanged have no default bit, so they must still be non-null.
        this(mContext, onVisitClick, onSelectModeChanged,
                (defaultsMask & 8) != 0 ? (Function1<? super Visit, Unit>) visit -> Unit.INSTANCE : onVisitRemoved,
                (defaultsMask & 0x10) != 0 ? (Function0<Unit>) () -> Unit.INSTANCE : updateSelectedCountTextView,
                (defaultsMask & 0x20) != 0 ? true : longClickEnabled);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VisitViewHolder.
        bindVisit((VisitViewHolder) holder, position);
    }

    public void bindVisit(@NonNull VisitViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    @NonNull public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The binding is inflated without the parent, so its root gets no layout params from it;
        // the holder constructor sets match-parent width and wrap-content height itself. viewType
        // is ignored because every row uses one layout.
        SwipeItemBinding2 binding = SwipeItemBinding2.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VisitViewHolder(binding);
    }

    /**
     * This only sets the flag on each visit in the current list and does not notify; setSelectMode
     * rebinds after calling it.
     */
    public final void setAllChecked(boolean checked) {
        for (Visit visit : (List<Visit>) getCurrentList()) {
            visit.setDeleted(checked);
        }
    }

    /**
     * The order matters: the flag is stored before the listener runs so the listener sees the new
     * mode, selections are cleared only when leaving the mode, and the full rebind comes last so
     * every row redraws its checkbox and swipe state with the cleared flags.
     */
    public final void setSelectMode(boolean value) {
        selectMode = value;
        onSelectModeChanged.invoke(value);
        if (!selectMode) setAllChecked(false);

        notifyDataSetChanged();
    }

    /**
     * Collects the visits whose deleted flag marks them as selected, in list order, into a new
     * list that is empty when none are selected.
     */
    public final List<Visit> getSelectedVisits() {
        List<Visit> selected = new ArrayList<>();
        for (Visit visit : (List<Visit>) getCurrentList()) {
            if (visit.isDeleted()) selected.add(visit);
        }
        return selected;
    }

    /**
     * With clear set, the old list is dropped first, so the new list is shown by plain insertion
     * instead of being diffed against the old rows, and even the same list instance is taken
     * rather than ignored.
     */
    public final void replaceVisits(@NonNull List list, boolean clear) {
        Intrinsics.checkNotNullParameter(list, "list");
        if (clear) submitList(null);

        submitList(list);
    }
}
