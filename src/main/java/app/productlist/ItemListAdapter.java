package app.productlist;

import app.binding.ImageCaptionBinding;

import app.binding.ImageBannerBinding;

import app.util.DigitConverter;

import app.prefs.AppPreferences;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.R;
import com.prirevo.froosha.app.Froosha;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import product.Product;
import app.folder.ProductFolder;

/**
 * Shows a mixed list of Product and ProductFolder rows, held as plain Object, in one of two row
 * layouts, with an optional selection mode that shows a tick or empty circle on each row.
 */
public final class ItemListAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * When true every row uses the summary layout, whatever the stored view mode says.
     */
    private final boolean simpleLayout;
    /**
     * Receives the row's adapter position and its item on a tap; the long-press callback receives
     * only the item.
     */
    private final Function2<? super Integer, Object, Unit> onItemClick;
    private final Function1<Object, Unit> onItemLongClick;
    /**
     * Only read while binding, so rows bound earlier keep their old tick visibility until they are
     * bound again.
     */
    private boolean selectionEnabled;

    public ItemListAdapter(Context context, boolean simpleLayout,
                           Function2<? super Integer, Object, Unit> onClick,
                           Function1<Object, Unit> onLongClick) {
        // The callback lets ListAdapter diff each submitted list against the current one, matching
        // rows by id and comparing them by equals.
        super(new ItemDiffCallback());

        this.context = context;
        this.simpleLayout = simpleLayout;
        this.onItemClick = onClick;
        this.onItemLongClick = onLongClick;
    }

    /**
     * Resets the selected flag in place on every product and folder in the current list; other
     * item types are skipped. Nothing is redrawn here.
     */
    private final void clearItemSelections() {
        for (Object item : getCurrentList()) {
            if (item instanceof Product) {
                ((Product) item).setSelected(false);
            }
            if (item instanceof ProductFolder) {
                ((ProductFolder) item).setSelected(false);
            }
        }
    }

    public final boolean getSelectionEnabled() {
        return selectionEnabled;
    }

    /**
     * Turning selection off also queues the clearing of all selected flags, so no stale ticks
     * reappear when selection is turned back on.
     */
    public final void setSelectionEnabled(boolean value) {
        selectionEnabled = value;
        if (!value) {
            // Posted to the main looper, so the flags are cleared after the current main-thread
            // work finishes, against whatever list is current at that moment.
            new Handler(Looper.getMainLooper()).post(this::clearItemSelections);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so row 3 has id 3 whatever item sits there.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the summary layout; the stored setting is skipped entirely in simple mode.
        if (simpleLayout) {
            return 1;
        }

        // The view type is the list view mode stored in the settings
        String raw = AppPreferences.INSTANCE.getString(context.getString(R.string.product_list_view_preference));

        // The stored string must parse as an integer: "1" picks the summary layout and "2" the
        // detail layout.
        return Integer.parseInt(raw);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast follows the holder's own type, which onCreateViewHolder chose from the same
        // number.
        switch (viewHolder.getItemViewType()) {
            case 1:
                ((SummaryViewHolder) viewHolder).bind(position);
                break;
            case 2:
                ((DetailViewHolder) viewHolder).bind(position);
                break;
            // Any other type leaves the row as it was inflated, with no data bound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // Inflated with no parent, so the summary holder gives its root explicit layout
            // parameters.
            ImageBannerBinding binding = ImageBannerBinding.inflate(LayoutInflater.from(context));
            return new SummaryViewHolder(binding);
        }

        if (simpleLayout) {
            ImageBannerBinding binding = ImageBannerBinding.inflate(LayoutInflater.from(context));
            return new SummaryViewHolder(binding);
        }

        // Every view type other than 1 gets the detail layout, including numbers onBindViewHolder
        // does not handle.
        ImageCaptionBinding binding = ImageCaptionBinding.inflate(LayoutInflater.from(context));
        return new DetailViewHolder(binding);
    }

    /**
     * Decides, per pair of old and new items, whether a row stays in place and whether it must be
     * rebound.
     */
    public static final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof ProductFolder) {
                return oldItem.equals(newItem);
            }
            if (oldItem instanceof Product) {
                return oldItem.equals(newItem);
            }

            // An item that is neither a folder nor a product never has the same contents, even as
            // itself.
            return false;
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Items are matched by id. Any type other than folder or product maps to the same
            // placeholder, so two such items always count as the same item.
            final Object oldObj = oldItem instanceof ProductFolder ?
                    (Object) ((ProductFolder) oldItem).getId() :
                    oldItem instanceof Product ?
                            (Object) ((Product) oldItem).getId() :
                            "";
            final Object newObj = newItem instanceof ProductFolder ?
                    (Object) ((ProductFolder) newItem).getId()
                    : newItem instanceof Product ?
                    (Object) ((Product) newItem).getId() :
                    "";

            return oldObj.equals(newObj);
        }
    }

    /**
     * Detail row: icon, name, an optional caption line, a selection circle and a footer panel.
     */
    public final class DetailViewHolder extends RecyclerView.ViewHolder {

        private final ImageCaptionBinding binding;
        private Object currentItem;

        public DetailViewHolder(ImageCaptionBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The listeners are attached once per holder and read the list's item at the row when
            // the click happens: a reload whose items the diff finds the same binds no row again.
            this.binding.getRoot().setOnClickListener(view -> {
                // A row on its way out has no position, and its tap is dropped.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemClick.invoke(getBindingAdapterPosition(), getItem(getBindingAdapterPosition()));
            });
            // Returning true consumes the long press, so no tap is also delivered for the same
            // touch.
            this.binding.getRoot().setOnLongClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemLongClick.invoke(getItem(getBindingAdapterPosition()));
                return true;
            });
        }

        public final void bind(int position) {
            // Rebinding sets every view for products and folders, since a recycled holder keeps
            // the state of its previous item.
            currentItem = getItem(position);
            binding.caption.setTypeface(Froosha.Companion.getTypeface());

            if (currentItem instanceof Product) {
                final Product product = (Product) currentItem;
                binding.icon.setImageResource(R.drawable.ic_data_table);
                binding.label.setText(product.getName());
                // Invisible rather than gone, so product rows keep the caption's space and line up
                // with folder rows.
                binding.caption.setVisibility(View.INVISIBLE);
                binding.image.setImageResource(product.getSelected() ? R.drawable.ic_tick_circle_green : R.drawable.ic_empty_circle_gray);
                // A product shows the footer when checked; a folder uses its marked flag instead.
                binding.footerPanel.setVisibility(product.getChecked() ? View.VISIBLE : View.GONE);
            } else if (currentItem instanceof ProductFolder) {
                final ProductFolder folder = (ProductFolder) currentItem;
                binding.icon.setImageResource(R.drawable.ic_folder);
                binding.label.setText(folder.getName());
                binding.caption.setVisibility(View.VISIBLE);
                // A folder with 12 children gives "12 " followed by the product string, and then
                // the whole text passes through latinToPersianDigits.
                binding.caption.setText(DigitConverter.Companion.latinToPersianDigits(
                        folder.getChildCount() + " " + context.getString(R.string.product)
                ));
                binding.image.setImageResource(folder.getSelected() ? R.drawable.ic_tick_circle_green : R.drawable.ic_empty_circle_gray);
                binding.footerPanel.setVisibility(folder.getMarked() ? View.VISIBLE : View.GONE);
            }

            // Applied after either branch, so the circle's image reflects the selected flag but is
            // only shown in selection mode.
            binding.image.setVisibility(getSelectionEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Summary row of fixed height: logo, name, a headline with barcode or child count, a selection
     * banner and a bottom panel.
     */
    public final class SummaryViewHolder extends RecyclerView.ViewHolder {

        private final ImageBannerBinding binding;
        private Object currentItem;

        public SummaryViewHolder(ImageBannerBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Width -1 fills the parent; the height is the banner_height dimension in pixels,
            // truncated to int.
            this.binding.getRoot().setLayoutParams(new ConstraintLayout.LayoutParams(
                    -1,
                    (int) context.getResources().getDimension(R.dimen.banner_height)
            ));
            this.binding.getRoot().setOnClickListener(view -> {
                // A row on its way out has no position, and its tap is dropped.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemClick.invoke(getBindingAdapterPosition(), getItem(getBindingAdapterPosition()));
            });
            this.binding.getRoot().setOnLongClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemLongClick.invoke(getItem(getBindingAdapterPosition()));
                return true;
            });
        }

        public final void bind(int position) {
            // As in the detail row, every view is reset on each bind because holders are recycled.
            currentItem = getItem(position);
            binding.headline.setTypeface(Froosha.Companion.getTypeface());

            if (currentItem instanceof Product) {
                final Product product = (Product) currentItem;
                binding.logo.setImageResource(R.drawable.ic_data_table);
                binding.subline.setText(product.getName());
                // A product with an empty barcode hides the headline; its text is still set below.
                binding.headline.setVisibility("".equals(((Product) currentItem).getBarcode()) ? View.GONE : View.VISIBLE);
                // The barcode has its digits converted first and is then placed into the
                // barcode_format string.
                binding.headline.setText(java.lang.String.format(context.getString(R.string.barcode_format), DigitConverter.Companion.latinToPersianDigits(product.getBarcode())));
                binding.banner.setImageResource(product.getSelected() ? R.drawable.ic_tick_circle_green: R.drawable.ic_empty_circle_gray);
                binding.bottomPanel.setVisibility(product.getChecked() ? View.VISIBLE : View.GONE);
            } else if (currentItem instanceof ProductFolder) {
                final ProductFolder folder = (ProductFolder) currentItem;
                binding.logo.setImageResource(R.drawable.ic_folder);
                binding.subline.setText(folder.getName());
                // Folders always show the headline, even with zero children.
                binding.headline.setVisibility(View.VISIBLE);
                binding.headline.setText(java.lang.String.format(context.getString(R.string.product_count_format), DigitConverter.Companion.latinToPersianDigits(String.valueOf(folder.getChildCount()))));
                binding.banner.setImageResource(folder.getSelected() ? R.drawable.ic_tick_circle_green: R.drawable.ic_empty_circle_gray);
                binding.bottomPanel.setVisibility(folder.getMarked() ? View.VISIBLE : View.GONE);
            }

            // Hidden outside selection mode regardless of the item's selected flag.
            binding.banner.setVisibility(!getSelectionEnabled() ? View.GONE : View.VISIBLE);
        }
    }
}
