/*
 * Shows SentenceConfig items in a RecyclerView, with the fixed page number choosing the field:
 * page 1 shows the sentence, page 2 the user and page 3 the English name, each passed through
 * latinToPersianDigits. A row click clears the ready flag on the first ready item, sets it on the
 * clicked item, refreshes both rows so bind moves the icon, and then calls the listener for that
 * page. JobConfigDiffCallback compares the same per-page field. For any page other than 1 to 3,
 * the label is not set, no listener runs and contents never compare equal.
 */
package app.ui;

import com.prirevo.froosha.R;
import app.binding.ItemHeaderBinding;
import app.dailyjob.list.SentenceConfig;
import app.util.DigitConverter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.Iterator;

public final class JobConfigAdapter extends ListAdapter {

    /**
     * Receives the clicked item's getNameEn value on page 3.
     */
    private final Function1 page3ClickListener;

    private final Context context;
    /**
     * Only 1, 2 and 3 are handled in bind, in the click handler and in the diff callback.
     */
    private final int page;
    /**
     * Page 1 listener receives the whole clicked SentenceConfig.
     */
    private final Function1 page1ClickListener;
    /**
     * Page 2 listener receives the clicked item's getUser and getNameFa values, in that order.
     */
    private final Function2 page2ClickListener;

    public final class JobConfigViewHolder extends RecyclerView.ViewHolder {
        private final ItemHeaderBinding binding;
        /**
         * Set only by bind; a click before bind throws through
         * Intrinsics.throwUninitializedPropertyAccessException.
         */
        private SentenceConfig currJobConfig;

        public JobConfigViewHolder(ItemHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // -1 is LayoutParams.MATCH_PARENT, so the row fills the width, and the height is the
            // item_size dimension truncated to int; this is set here because the binding is
            // inflated without a parent.
            binding.getRoot().setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) JobConfigAdapter.this.context.getResources().getDimension(R.dimen.item_size)));
            binding.getRoot().setOnClickListener(view -> onRootClick(JobConfigAdapter.this, this, view));
        }

        // Moves the selection mark to this item and reports the click to the listener of the current page.
        private static void onRootClick(JobConfigAdapter jobConfigAdapter, JobConfigViewHolder jobConfigViewHolder, View view) {
            SentenceConfig next;
            Iterator it = jobConfigAdapter.getCurrentList().iterator();
            // next is reset to null before each check, so it stays null when no item is ready;
            // only the first ready item is found.
            while (true) {
                next = null;
                if (!it.hasNext()) {
                    break;
                }
                Object item = it.next();
                if (((SentenceConfig) item).isReady()) {
                    next = (SentenceConfig) item;
                    break;
                }
            }
            SentenceConfig previousConfig = next;
            if (previousConfig != null) {
                previousConfig.setReady(false);
                // indexOf finds the row by equals so that row rebinds and hides its icon. Example:
                // with A ready and B clicked, row 0 is refreshed for A and row 1 for B.
                jobConfigAdapter.notifyItemChanged(jobConfigAdapter.getCurrentList().indexOf(previousConfig));
            }
            SentenceConfig selectedConfig = jobConfigViewHolder.currJobConfig;
            if (selectedConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                selectedConfig = null;
            }
            // When the clicked item was already the ready one, it is cleared above and set again
            // here, refreshing the same row twice.
            selectedConfig.setReady(true);
            jobConfigAdapter.notifyItemChanged(jobConfigViewHolder.getAdapterPosition());
            int currentPage = jobConfigAdapter.page;
            // The selection moves before any listener runs, so listeners see the updated ready
            // flags.
            if (currentPage == 1) {
                Function1 listener = jobConfigAdapter.page1ClickListener;
                SentenceConfig config = jobConfigViewHolder.currJobConfig;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    config = null;
                }
                listener.invoke(config);
            } else if (currentPage == 2) {
                Function2 listener = jobConfigAdapter.page2ClickListener;
                SentenceConfig userConfig = jobConfigViewHolder.currJobConfig;
                if (userConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    userConfig = null;
                }
                String user = userConfig.getUser();
                SentenceConfig nameConfig = jobConfigViewHolder.currJobConfig;
                if (nameConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    nameConfig = null;
                }
                listener.invoke(user, nameConfig.getNameFa());
            } else if (currentPage == 3) {
                Function1 listener = jobConfigAdapter.page3ClickListener;
                SentenceConfig config = jobConfigViewHolder.currJobConfig;
                if (config == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    config = null;
                }
                listener.invoke(config.getNameEn());
            }
        }

        public final void bind(int i) {
            // Reads from the adapter's current list; i must be a valid position in it.
            this.currJobConfig = (SentenceConfig) JobConfigAdapter.this.getItem(i);
            int currentPage = JobConfigAdapter.this.page;
            if (currentPage == 1) {
                ItemHeaderBinding headerBinding = this.binding;
                SentenceConfig sentenceConfig = this.currJobConfig;
                if (sentenceConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    sentenceConfig = null;
                }
                headerBinding.label.setText(DigitConverter.Companion.latinToPersianDigits(sentenceConfig.getSentence()));
            } else if (currentPage == 2) {
                ItemHeaderBinding headerBinding = this.binding;
                SentenceConfig sentenceConfig = this.currJobConfig;
                if (sentenceConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    sentenceConfig = null;
                }
                headerBinding.label.setText(DigitConverter.Companion.latinToPersianDigits(sentenceConfig.getUser()));
            } else if (currentPage == 3) {
                ItemHeaderBinding headerBinding = this.binding;
                SentenceConfig sentenceConfig = this.currJobConfig;
                if (sentenceConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                    sentenceConfig = null;
                }
                headerBinding.label.setText(DigitConverter.Companion.latinToPersianDigits(sentenceConfig.getNameEn()));
            }
            ImageView icon = this.binding.icon;
            SentenceConfig readyConfig = this.currJobConfig;
            if (readyConfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currJobConfig");
                readyConfig = null;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so only ready items show the icon.
            int visibility = readyConfig.isReady() ? 0 : 8;
            icon.setVisibility(visibility);
        }
    }

    public static final class JobConfigDiffCallback extends DiffUtil.ItemCallback {
        /**
         * Must match the adapter's page so that comparisons use the same field the row displays.
         */
        private final int page;

        public JobConfigDiffCallback(int page) {
            this.page = page;
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Casts without checks; every list item must be a SentenceConfig.
            return isSameItem((SentenceConfig) oldItem, (SentenceConfig) newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isSameContent((SentenceConfig) oldItem, (SentenceConfig) newItem);
        }

        public boolean isSameContent(SentenceConfig oldItem, SentenceConfig newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            int currentPage = this.page;
            if (currentPage == 1) {
                return Intrinsics.areEqual(oldItem.getSentence(), newItem.getSentence());
            }
            if (currentPage == 2) {
                return Intrinsics.areEqual(oldItem.getUser(), newItem.getUser());
            }
            // Pages outside 1 to 3 report false, so such rows are never treated as unchanged.
            return currentPage == 3 && Intrinsics.areEqual(oldItem.getNameEn(), newItem.getNameEn());
        }

        public boolean isSameItem(SentenceConfig oldItem, SentenceConfig newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Gives false for every non-null pair once the checks pass.
            return false;
        }
    }

    public JobConfigAdapter(Context context, int page, Function1 page1ClickListener, Function2 page2ClickListener, Function1 page3ClickListener) {
        // The diff callback is built with the same page, so display and comparison agree.
        super(new JobConfigDiffCallback(page));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(page1ClickListener, "page1ClickListener");
        Intrinsics.checkNotNullParameter(page2ClickListener, "page2ClickListener");
        Intrinsics.checkNotNullParameter(page3ClickListener, "page3ClickListener");
        this.context = context;
        this.page = page;
        this.page1ClickListener = page1ClickListener;
        this.page2ClickListener = page2ClickListener;
        this.page3ClickListener = page3ClickListener;
    }

    public void bindItem(JobConfigViewHolder jobConfigViewHolder, int i) {
        Intrinsics.checkNotNullParameter(jobConfigViewHolder, "jobConfigViewHolder");
        jobConfigViewHolder.bind(i);
    }

    @Override
    public JobConfigViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The view type i is ignored; every row uses the same header layout.
        ItemHeaderBinding binding = ItemHeaderBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new JobConfigViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on onCreateViewHolder only creating JobConfigViewHolder instances.
        bindItem((JobConfigViewHolder) holder, i);
    }
}
