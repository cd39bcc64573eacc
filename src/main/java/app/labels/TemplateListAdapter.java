/*
 * Shows the TemplateItem list in a RecyclerView, one row per template, and lets the user pick one.
 * Tapping a row does one of two things: for a premium template while the app is not activated, it
 * starts the license check; otherwise it moves the selected flag to that row, saves its type id in
 * AppPreferences under the key that TemplateItem.Companion.loadTemplates reads, shows a toast and
 * calls the optional listener. Items are mutated in place, so redraws come from explicit notify
 * calls; TemplateDiffCallback is used only when a new list is submitted. An icon in each row opens
 * a dialog with that template's preview image.
 */
package app.labels;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.activation.ActivationType;
import app.callback.BillingCallback;
import app.binding.ImageTextItemBinding;
import app.binding.StatusItemBinding;
import app.license.License;
import app.license.Product;
import app.prefs.AppPreferences;
import app.util.AppHelper;

import com.prirevo.froosha.app.Froosha;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TemplateListAdapter extends ListAdapter<TemplateItem, TemplateListAdapter.TemplateViewHolder> {
    private final Context context;
    /**
     * May be null, in which case a selection is only saved and toasted.
     */
    private final Function1<TemplateItem, ?> listener;

    public TemplateListAdapter(Context mContext, Function1<TemplateItem, ?> listener) {
        // Lets submitList work out which rows changed when a new list replaces the current one.
        super(new TemplateDiffCallback());
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.listener = listener;
    }

    /**
     * Wraps getItem so the inner view holder can fetch the item for its bound position.
     */
    public static final TemplateItem getItemAt(TemplateListAdapter adapter, int position) {
        return adapter.getItem(position);
    }

    public final Context getContext() {
        return this.context;
    }
    public final Function1<TemplateItem, ?> getListener() {
        return listener;
    }
    @Override
    public void onBindViewHolder(TemplateViewHolder templateViewHolder, int i) {
        Intrinsics.checkNotNullParameter(templateViewHolder, "holder");
        // The holder looks up the item itself from the position.
        templateViewHolder.bind(i);
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        StatusItemBinding statusItemBinding = StatusItemBinding.inflate(LayoutInflater.from(this.context));
        Intrinsics.checkNotNullExpressionValue(statusItemBinding, "inflate(...)");
        
        return new TemplateViewHolder(statusItemBinding);
    }

    public final class TemplateViewHolder extends RecyclerView.ViewHolder {

        private final StatusItemBinding binding;

        // Constructor that takes the binding
        public TemplateViewHolder(StatusItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            // Inflated without a parent, the row root has no layout params of its own, so they are
            // set here to fill the list's width and wrap the content height.
            this.binding = binding;

            // Set Layout LayoutParams
            binding.getRoot().setLayoutParams(
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, 
             ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            );
        }

        // Bind method to set data to views
        public final void bind(int position) {
            // The item is looked up on every bind, and the listeners below capture this item
            // object; a later re-bind replaces them.
            TemplateItem item = getItemAt(TemplateListAdapter.this, position);

            // Set values to the views from the item data
            binding.countText.setText(item.getTitle());
            
            // countText holds the title and titleText the description. thumbnail marks the
            // selected row, and INVISIBLE rather than GONE keeps its space so rows do not shift
            // when the selection moves.
            binding.titleText.setText(item.getDesc());
            int visibility = item.isSelected() ? View.VISIBLE : View.INVISIBLE;
            binding.thumbnail.setVisibility(visibility);

            // Hide the premium badge icon, if the app is activated
            int premiumVisibility = item.isPremium() ? View.VISIBLE : View.GONE;
            // For example, a premium item shows the badge only while APP_ACTIVATION is inactive,
            // and a non-premium item never shows it.
            if (item.isPremium() && License.isActive(ActivationType.APP_ACTIVATION)) {
                premiumVisibility = View.GONE;
            }
            binding.badgeIcon.setVisibility(premiumVisibility);

            // Preview example template by preview icon
            binding.subtitleText.setOnClickListener(view -> {
                // A new preview dialog is built on every tap.
                createPreviewDialog(item).show();
            });

            // Item click listener to select item
            binding.getRoot().setOnClickListener(view -> {
                // If this template is premium and we have not activated app yet
                if (item.isPremium() && !License.isActive(ActivationType.APP_ACTIVATION)) {
                    // Activate app and show market
                    Froosha.Companion.getLicenseManager().checkLicense(
                        getContext(), ActivationType.APP_ACTIVATION,

                        new BillingCallback() {
                            // On success every row is redrawn so each premium badge re-checks the
                            // license. The tapped template is not selected here, so the user has
                            // to tap it again.
                            @Override
                            public void onPurchaseSuccess(ArrayList<License> licenses,
                                 Product product, boolean isFresh) {

                                Intrinsics.checkNotNullParameter(licenses,
                                                "licenses");

                                // Redraw all templates
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onPurchaseFailure(String message) {
                                // Failure leaves the list and the saved choice unchanged.
                                Intrinsics.checkNotNullParameter(message, "message");
                            }
                        });
                }
                else {
                    // Turn off the previous template
                    List currentList = getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    
                    // Stops at the first item whose selected flag is set, so only that one is
                    // cleared.
                    Iterator it = ((Iterable) currentList).iterator();
                    TemplateItem tempTemplateItem = null;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (((TemplateItem) next).isSelected()) {
                            tempTemplateItem = (TemplateItem) next;
                            break;
                        }
                    }
                    
                    TemplateItem previousItem = tempTemplateItem;
                    // Null when nothing was selected, for example when the saved ID matched no
                    // entry; then only the tapped row is redrawn.
                    if (previousItem != null) {
                        previousItem.setSelected(false);
                        
                        // Redraw the previously selected template
                        notifyItemChanged(getCurrentList().indexOf(previousItem));
                    }

                    // Set selected to current position
                    item.setSelected(true);
                    // DiffUtil cannot see changes made to the same objects, so both rows need
                    // these explicit notifications. Tapping the already selected row clears and
                    // re-sets the same item and redraws it twice.
                    notifyItemChanged(getBindingAdapterPosition());
                    
                    // Update value in shared prefs
                    AppPreferences.instance.putString(
                        getContext().getString(2131821235), 
                    String.valueOf(item.getType().getId()));
                    
                    // Show toast to let user know what just happened
                    AppHelper.helper.showToast(getContext(), 
                        String.format(getContext().getString(2131820604),
                        item.getTitle()),
                        AppHelper.ToastType.SUCCESS, AppHelper.ToastGravity.CENTER);
                    
                    // Notify the listener that a selection has happened
                    if (getListener() != null) {
                        // Called last, after the preference write, so a listener that reads the
                        // saved template sees the new id.
                        getListener().invoke(item);
                    }
                }
            });
        }

        // Helper method to create the Dialog for the preview
        private final Dialog createPreviewDialog(TemplateItem item) {
            // Add dark theme to the dialog
            boolean isDark = Boolean.parseBoolean(app.util.AppPreferences.companion.getString("DARK_THEME"));
            Context context = getContext();
            // parseBoolean returns true only for "true" in any letter case; any other value,
            // including null, keeps this light theme.
            int theme = 2131886883;

            if (isDark) {
                theme = 2131886882;
            }

            Dialog dialog = new Dialog(context, theme);

            ImageTextItemBinding dialogBinding = ImageTextItemBinding.inflate(dialog.getLayoutInflater());

            // Requested before setContentView, because Dialog only accepts window features before
            // its content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(dialogBinding.getRoot());

            dialog.setCanceledOnTouchOutside(true);
            
            // Make background transparent
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            
            // Expand horizontally
            if (dialog.getWindow() != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                dialog.getWindow().setLayout(-1, -2);
            }

            // Set the correct template image
            switch (item.getType()) {
                // Templates that differ only in page size share one preview image, and the five
                // thermal widths share two images. Every constant has a case, so the default
                // throws only for a constant without one.
                case TEMPLATE1:
                case TEMPLATE1_A5:
                    dialogBinding.image.setImageResource(2131231276);
                    break;
                case TEMPLATE2:
                case TEMPLATE2_A5:
                    dialogBinding.image.setImageResource(2131231277);
                    break;
                case TEMPLATE3:
                case TEMPLATE3_A5:
                    dialogBinding.image.setImageResource(2131231278);
                    break;
                case THERMAL_5CM:
                case THERMAL_6CM:
                    dialogBinding.image.setImageResource(2131231280);
                    break;
                case THERMAL_7CM:
                case THERMAL_8CM:
                case THERMAL_9CM:
                    dialogBinding.image.setImageResource(2131231279);
                    break;

                default: throw new NoWhenBranchMatchedException();
            }
            
            // Set the title text
            dialogBinding.text.setText(item.getTitle());
            return dialog;
        }
    }

    // Item callback
    public static final class TemplateDiffCallback extends DiffUtil.ItemCallback<TemplateItem> {

        @Override
        public boolean areItemsTheSame(TemplateItem oldItem, TemplateItem newItem) {
            // Items are identified by template type alone, so two entries with the same type count
            // as one item during diffing.
            return sameType(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(TemplateItem oldItem, TemplateItem newItem) {
            return sameContent(oldItem, newItem);
        }

        // Define the criteria to determine if two items have the same content
        public boolean sameContent(TemplateItem oldItem, TemplateItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            
            // Compares everything the row shows plus the selected and premium flags. Type is left
            // out because areItemsTheSame has already matched it.
            return oldItem.isSelected() == newItem.isSelected() && oldItem.isPremium() == newItem.isPremium() && Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && Intrinsics.areEqual(oldItem.getDesc(), newItem.getDesc());
        }

        // Define the criteria to determine if two items have the same type
        public boolean sameType(TemplateItem oldItem, TemplateItem newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            
            return oldItem.getType() == newItem.getType();
        }
    }
}
