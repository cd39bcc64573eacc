/*
 * Shows visits grouped under expandable headers, each header showing its title and a count of its
 * visits. Each child row shows the date, stars, status, follow-up marker, colour tag and a
 * description. Rows open an edit callback on tap, enter a select mode on long press, change status
 * or follow-up time through bottom sheets, and delete one visit or every selected one. Changes are
 * saved with Visit.update or Visit.delete, and the rows are redrawn with notify calls. The
 * adapter-level selectMode flag and selectedCount are shared by all child holders and decide
 * checkbox visibility and the scope of a removal.
 */
package com.prirevo.froosha.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;
import com.prirevo.froosha.Froosha;
import com.prirevo.froosha.PreferenceHelper;
import com.prirevo.froosha.R;
import com.prirevo.froosha.model.ExpressionVariable;
import com.prirevo.froosha.model.Visit;
import com.prirevo.froosha.model.ui_model.VisitParent;
import com.prirevo.froosha.ui.dialogs_and_bottomsheets.AddAndEditVisitBottomSheet;
import com.prirevo.froosha.ui.fragments.VisitListFrg;
import com.prirevo.lib_modules.logic.model.xBottomSheetTextView;
import com.prirevo.lib_modules.ui.btmSheet.xBottomSheet;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import modules.PublicModules;

import saman.zamani.persiandate.PersianDate;
import saman.zamani.persiandate.PersianDateFormat;

public class VisitAdapter extends ExpandableRecyclerViewAdapter<VisitAdapter.ParentViewHolder, VisitAdapter.VisitViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private VisitClickListener clickListener;

    /**
     * When true, rows show their checkbox and a tap toggles selection instead of calling the edit
     * callback.
     */
    private boolean selectMode;
    /**
     * Raised or lowered on each toggle, lowered for each selected visit deleted, and reset to zero
     * when select mode is turned off.
     */
    private int selectedCount = 0;
    /**
     * Holds the same list object passed to the constructor, cast to VisitParent; the removal loop
     * walks it group by group.
     */
    public List<VisitParent> visitparents;

    /**
     * Optional; when set, it is cast to VisitListFrg so that fragment can refresh its selected
     * count after a toggle.
     */
    private Fragment fragment;

    /**
     * Every group must be a VisitParent, since groups are cast to that type when bound, in the
     * select loop and in the removal loop.
     */
    public VisitAdapter(Context context, List<? extends ExpandableGroup> recipeGenreList, VisitClickListener clickListener) {
        super(recipeGenreList);
        this.visitparents = (List<VisitParent>) recipeGenreList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    /**
     * Each of the three choices stores its status code on the given visit, saves only the
     * visStatus column, redraws every row and closes the sheet. A new sheet is built per tap, so
     * it captures the visit of the row that opened it.
     */
    private xBottomSheet buildStatusSheet(final Visit visit) {
        // Bottom sheet ---------------------
        final xBottomSheet sheet = new xBottomSheet(context, Froosha.fontRegular);

        String headingTitle = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_change_stat_title));
        sheet.setHeaderText(headingTitle);
        sheet.setHeaderTextColor(context.getResources().getColor(R.color.act_title_text_color));

        sheet.setDescriptionVisible(false);
        sheet.setCancelVisible(false);

        // status codes: 0 pending, 1 success, 2 unsuccessful
        xBottomSheetTextView success = new xBottomSheetTextView(context, 18, R.color.black,
                context.getResources().getString(R.string.customer_profile_frg_report_visit_success_title),
                null, false,
                "Success",
                view12 -> {
                    visit.setStatus(1);
                    visit.update(new String[]{"visStatus"});
                    notifyDataSetChanged();
                    sheet.dismiss();
                });

        xBottomSheetTextView unSuccess = new xBottomSheetTextView(context, 18, R.color.black,
                context.getResources().getString(R.string.customer_profile_frg_report_visit_unsuccess_title),
                null, false,
                "UnSuccess",
                view12 -> {
                    visit.setStatus(2);
                    visit.update(new String[]{"visStatus"});
                    notifyDataSetChanged();
                    sheet.dismiss();
                });

        xBottomSheetTextView pending = new xBottomSheetTextView(context, 18, R.color.black,
                context.getResources().getString(R.string.visit_change_stat_pending_title),
                null, false,
                "Pending",
                view12 -> {
                    visit.setStatus(0);
                    visit.update(new String[]{"visStatus"});
                    notifyDataSetChanged();
                    sheet.dismiss();
                });

        // The items appear in this order: success, unsuccessful, pending.
        ArrayList<xBottomSheetTextView> list = new ArrayList<>(Arrays.asList(success, unSuccess, pending));

        sheet.setItems(list);


        return sheet;
    }

    @Override
    public void onBindChildViewHolder(VisitViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The holder fetches the visit from the group by child index itself and keeps it for its
        // click handlers.
        holder.bindVisit(group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(ParentViewHolder holder, int flatPosition, ExpandableGroup group) {

        VisitParent recipeGenre = (VisitParent) group;
        // The count is the group's item count with localized digits, then a space and the case
        // label; for example, a group of 3 visits shows the localized 3 followed by the label.
        holder.childCountTxtView.setText(PublicModules.localizeDigits(String.valueOf(recipeGenre.getItemCount())) + " " + context.getResources().getString(R.string.Case));
        holder.titleTxtView.setText(PublicModules.localizeDigits(recipeGenre.getTitle()));
    }

    @Override
    public VisitViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itm_visit, parent, false);
        return new VisitViewHolder(view);
    }

    @Override
    public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itm_visit_parent, parent, false);
        return new ParentViewHolder(view);
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // The listener is told before any state is reset, so it sees the new mode first.
        selectModeListener.onSelectModeChanged(selectMode);

        if (!selectMode) {
            selectedCount = 0;
            // The flag clearing is posted to the calling thread's looper, so it runs after this
            // method has returned and after notifyDataSetChanged below has been called.
            new Handler().post(() -> {
                int childCount;
                List<Visit> childList;
                // Every group and every visit in it is visited; each group is cast to VisitParent
                // to reach its typed visit list.
                for (int i = 0; i < getGroups().size(); i++) {
                    childList = ((VisitParent) getGroups().get(i)).getItems();
                    childCount = childList.size();

                    for (int j = 0; j < childCount; j++)
                        childList.get(j).setSelected(false);
                }
            });
        }

        notifyDataSetChanged();
    }

    /**
     * setSelectMode calls this listener, so it has to be set before select mode is first changed.
     */
    public VisitAdapterIsSelectMode selectModeListener;

    public void setSelectModeListener(VisitAdapterIsSelectMode selectModeListener) {
        this.selectModeListener = selectModeListener;
    }

    public interface VisitAdapterIsSelectMode {
        void onSelectModeChanged(boolean isSelectMode);
    }

    /**
     * The visit field is reassigned on every bind, and the listeners installed in the constructor
     * read it when clicked, so they act on the visit the row shows at that moment.
     */
    class VisitViewHolder extends ChildViewHolder {
        @BindView(R.id.itm_visit_root)
        SwipeLayout swipeLayoutRoot;
        @BindView(R.id.itm_visit_select_checkBox)
        SmoothCheckBox selectCheckBox;
        @BindView(R.id.itm_visit_date)
        TextView visitDateTxtView;
        @BindView(R.id.itm_visit_title)
        AutofitTextView visitTitle;
        @BindView(R.id.itm_visit_desc)
        TextView descText;

        @BindView(R.id.itm_visit_star)
        TextView rateTxtView;
        @BindView(R.id.itm_visit_stat)
        ImageView statImgView;
        @BindView(R.id.itm_visit_followUp)
        ImageView followUpImgView;

        @BindView(R.id.itm_visit_color)
        View tagView;

        /**
         * Formats dates as year/month/day in the Persian calendar before the digits are localized.
         */
        private PersianDateFormat dateFormat = new PersianDateFormat("Y/m/d");
        private Visit visit;
        /**
         * Loaded from the bundled font asset once per holder so the star glyph string renders as
         * icons.
         */
        private Typeface iconTypeface;

        @BindView(R.id.itm_visit_remove)
        ImageView removeImgView;

        public VisitViewHolder(View view) {
            super(view);

            iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome_webfont.ttf");

            // Binding has to come before the listeners below, which are attached to the bound
            // views.
            ButterKnife.bind(this, view);

            // A long press enters select mode and toggles this visit. Returning true consumes the
            // event.
            swipeLayoutRoot.getSurfaceView().setOnLongClickListener(view2 -> {
                setSelectMode(true);
                visit.setSelected(!visit.isSelected());
                // The count follows the new state: with a count of 2, selecting an unselected
                // visit gives 3 and clearing a selected one gives 1.
                selectedCount = visit.isSelected() ? selectedCount + 1 : selectedCount - 1;
                if (fragment != null) {
                    ((VisitListFrg) fragment).updateSelectedCount();
                }
                return true;
            });

            swipeLayoutRoot.getSurfaceView().setOnClickListener(v -> {
                if (selectMode) {
                    visit.setSelected(!visit.isSelected());
                    selectedCount = visit.isSelected() ? selectedCount + 1 : selectedCount - 1;
                    // Only this row is redrawn, because only its checkbox has changed.
                    notifyItemChanged(getAdapterPosition());

                    if (fragment != null) {
                        ((VisitListFrg) fragment).updateSelectedCount();
                    }
                } else {
                    // Outside select mode, a tap hands the visit to the click listener for
                    // editing.
                    clickListener.onVisitEdit(visit);
                }
            });

            // The chosen follow-up time is stored and the row redrawn, as the status sheet does.
            followUpImgView.setOnClickListener(view1 -> AddAndEditVisitBottomSheet.showReminderSheet(context, visit.getNextVisitDate(),
                    (persianDate, persianDateFormat) -> {
                        // The long from getTime() is stored; any nonzero value makes bindVisit
                        // show the follow-up icon.
                        visit.setNextVisitDate(persianDate.getTime());
                        visit.update(new String[]{"visNextVisitDate"});
                        notifyItemChanged(getAdapterPosition());
                    }).show());

            statImgView.setOnClickListener(view1 -> {
                // The sheet is built from the visit bound at the moment of the tap.
                xBottomSheet btmSheet = buildStatusSheet(visit);

                btmSheet.show();
            });
        }

        /**
         * An empty colour hides the tag. Each of the seven listed hex strings picks its own tag
         * drawable, and any other non-empty value leaves the view visible with its background
         * unchanged.
         */
        private void updateTagView() {
            if (!visit.getColor().equals("")) {
                tagView.setVisibility(View.VISIBLE);
                switch (visit.getColor()) {
                    case "#B6B6B6":
                        tagView.setBackgroundResource(R.drawable.ic_tag1);
                        break;
                    case "#C972F2":
                        tagView.setBackgroundResource(R.drawable.ic_tag2);
                        break;
                    case "#56A5FB":
                        tagView.setBackgroundResource(R.drawable.ic_tag3);
                        break;
                    case "#C3E742":
                        tagView.setBackgroundResource(R.drawable.ic_tag4);
                        break;
                    case "#F9E53D":
                        tagView.setBackgroundResource(R.drawable.ic_tag5);
                        break;
                    case "#FCAF39":
                        tagView.setBackgroundResource(R.drawable.ic_tag6);
                        break;
                    case "#FC635A":
                        tagView.setBackgroundResource(R.drawable.ic_tag7);
                        break;
                    default:
                        break;
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        }

        /**
         * Builds the replacement text, the visit type and the customer name, joined by single
         * spaces, and colours only the type. The span starts after the replacement text and its
         * space and ends after the type; for example, 5 characters of replacement and 4 of type
         * give a span from 6 to 10.
         */
        private SpannableString buildDescription() {
            // The replacement text is read from preferences under a key taken from the string
            // resource.
            String str = PreferenceHelper.getString2(context.getResources().getString(R.string.set_visit_replacement));
            String str2 = "";
            // visit type: 0 in person, 1 by call
            switch (visit.getType()) {
                case 0:
                    str2 = context.getResources().getString(R.string.visit_type_in_person);
                    break;
                case 1:
                    str2 = context.getResources().getString(R.string.visit_type_by_call);
                    break;
            }

            // An empty customer name is replaced by a dash between spaces.
            String str3 = !visit.getCustomer().getName().equals("") ? visit.getCustomer().getName() : " - ";
            SpannableString spannableString = new SpannableString(str + " " + str2 + " " + str3);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_link_color)), (str + " ").length(),
                    (str + " " + str2).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }

        /**
         * Reached through the binding's debounced listener on the remove image; opens the
         * confirmation for the visit this row currently shows.
         */
        @OnClick(R.id.itm_visit_remove)
        public void viewClicked(View view) {
            switch (view.getId()) {
                case R.id.itm_visit_remove:
                    showRemoveDialog(visit);
                    break;
            }
        }

        /**
         * Shows a sheet with only an accept item. When more than one visit is selected, the
         * warning names the count and accepting deletes every selected visit instead of only the
         * one passed in.
         */
        private void showRemoveDialog(Visit visit) {
            xBottomSheet btmSheet = new xBottomSheet(context, Froosha.fontRegular);

            btmSheet.setHeaderVisible(false);

            String headingTitle = ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_remove_warning_text));
            // With selectedCount 3, the literal word in the warning becomes the localized 3, a
            // space and the item label; with 0 or 1 the warning stays as written.
            if (selectedCount > 1)
                headingTitle = headingTitle.replace("این", PublicModules.localizeDigits(String.valueOf(selectedCount)) + " " + context.getResources().getString(R.string.item));

            btmSheet.setDescriptionText(headingTitle);

            btmSheet.setCancelVisible(false);

            ArrayList<xBottomSheetTextView> sheetTextViews = new ArrayList<>();

            xBottomSheetTextView itm1 = new xBottomSheetTextView(context, 18, R.color.app_link_color,
                    context.getResources().getString(R.string.accept),
                    null, false,
                    context.getResources().getString(R.string.accept),
                    view1 -> {
                        // Deletes the visit whose id matches, or every selected visit when more
                        // than one is selected, removing each from its group's list and from
                        // storage. All groups are scanned.
                        final boolean removeSelected = selectedCount > 1;
                        for (int i = 0; i < visitparents.size(); i++)
                            for (int j = 0; j < visitparents.get(i).getItems().size(); j++) {
                                Visit removedVisit = visitparents.get(i).getItems().get(j);
                                if (removeSelected ? removedVisit.isSelected() : removedVisit.getId() == visit.getId()) {
                                    getGroups().get(i).getItems().remove(removedVisit);
                                    removedVisit.delete();
                                    // The count drops only for visits that were selected, so
                                    // deleting a single unselected visit leaves it unchanged.
                                    if (removedVisit.isSelected())
                                        selectedCount--;
                                    // Stepping j back keeps the scan on the element that moved
                                    // into the removed slot, so the visit after a deleted one is
                                    // not skipped; the inner bound rereads the shrinking size.
                                    j--;
                                }
                            }

                        // A full redraw is needed, since rows in several groups and the header
                        // counts may have changed.
                        notifyDataSetChanged();

                        Toast.makeText(context, ExpressionVariable.replaceDoubleHashWithVisit(context.getResources().getString(R.string.visit_list_removed)), Toast.LENGTH_SHORT).show();

                        btmSheet.dismiss();
                    });

            sheetTextViews.add(itm1);

            btmSheet.setItems(sheetTextViews);

            btmSheet.show();
        }

        /**
         * Runs on every bind, including for recycled holders, so each view's visibility, check
         * state and image is set in both cases to overwrite whatever an earlier visit left.
         */
        private void bindVisit(ExpandableGroup group, int childIndex) {
            visit = ((VisitParent) group).getItems().get(childIndex);

            PersianDate pDate = new PersianDate(visit.getDate());
            String date = PublicModules.localizeDigits(dateFormat.format(pDate));

            visitDateTxtView.setText(date);

            rateTxtView.setTypeface(iconTypeface);
            String strStar = "";
            // Appends one star glyph and a space per star; for example, 3 stars give three glyphs
            // and 0 stars give an empty string.
            for (int i = 0; i < visit.getStars(); i++)
                strStar += context.getResources().getString(R.string.fa_star) + " ";

            rateTxtView.setText(strStar);

            // Status 0 shows the pending tag, 1 the success tag, and any other value the
            // unsuccessful tag, matching the codes buildStatusSheet stores.
            statImgView.setImageResource(visit.getStatus() == 0 ?
                    R.drawable.ic_visit_pending_tag :
                    (visit.getStatus() == 1 ?
                            R.drawable.ic_visit_success_tag :
                            R.drawable.ic_visit_unsuccess_tag));

            // A next-visit date of 0 means no follow-up, so the icon is hidden.
            if (visit.getNextVisitDate() != 0) {
                followUpImgView.setVisibility(View.VISIBLE);
                followUpImgView.setImageResource(R.drawable.ic_visit_re_follow_up);
            } else
                followUpImgView.setVisibility(View.GONE);

            // The checkbox is shown only in select mode, but its checked state follows the visit
            // either way, so it is correct when it appears.
            selectCheckBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            selectCheckBox.setChecked(visit.isSelected());

            descText.setText(visit.getDescription());
            // An empty description hides the view so it takes no space.
            descText.setVisibility(visit.getDescription().equals("") ? View.GONE : View.VISIBLE);

            visitTitle.setText(buildDescription());

            updateTagView();
        }
    }

    /**
     * Header row whose arrow rotates to follow the group's expand and collapse.
     */
    class ParentViewHolder extends GroupViewHolder {
        @BindView(R.id.li_group_header_child_count)
        TextView childCountTxtView;
        @BindView(R.id.li_group_header_title)
        TextView titleTxtView;
        @BindView(R.id.li_group_header_arrow_imgView)
        ImageView arrowImgView;

        public ParentViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void expand() {
            super.expand();

            // Turning the arrow to 90 degrees over 300 ms marks the open state; collapse turns it
            // back to 0.
            arrowImgView.animate().rotation(90).setDuration(300);
        }

        @Override
        public void collapse() {
            super.collapse();

            arrowImgView.animate().rotation(0).setDuration(300);
        }
    }

    /**
     * Receives the visit when its row is tapped outside select mode.
     */
    public interface VisitClickListener {
        void onVisitEdit(Visit visit);
    }

    public void collapseAll() {
        // Posted to the calling thread's looper; then, for each index below getItemCount, k(i) is
        // called whenever f(i) returns false.
        new Handler().post(() -> {
            for (int i = 0; i < getItemCount(); i++)
                if (!f(i))
                    k(i);
        });
    }

    /**
     * Reflects toggles and deletions; turning select mode off resets it to 0.
     */
    public int getSelectedCount() {
        return selectedCount;
    }

    public boolean isSelectMode() {
        return selectMode;
    }
}
