/*
 * Holds typed, final references to the views of the expandable_row layout, including views from
 * the Material, autofit-text and expandable-layout libraries. inflate creates the tree through a
 * LayoutInflater and hands the root to bind. bind fetches each child by resource ID, one after
 * another. It either builds the instance through the private constructor or throws a
 * NullPointerException naming the first ID not found. An instance therefore never holds a null
 * view, and apart from inflating, the only side effect is the optional addView onto the caller's
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import me.grantland.widget.AutofitTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Only bind constructs this class, and it does so only after every lookup has returned a view.
 */
public final class ExpandableRowBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot is its sole accessor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final ImageView chevronImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final ConstraintLayout centerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * An AutofitTextView from the me.grantland widget package. The view with R.id.summary_text
     * must be that class or a subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AutofitTextView summaryText;

    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * A Material SwitchMaterial; the XML view with R.id.toggle_switch must be of this class for
     * bind to succeed.
     */
    @NonNull
    public final SwitchMaterial toggleSwitch;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout endLayout;

    /**
     * An ExpandableLayout from the net.cachapa library, found by R.id.expandable_content. This
     * binding only looks it up and never changes its expanded state.
     */
    @NonNull
    public final ExpandableLayout expandableContent;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout groupLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView secondaryText;

    /**
     * Bound to R.id.icon_button_layout, not to an ID named after the field. Keep this pairing in
     * bind when renaming either side.
     */
    @NonNull
    public final ConstraintLayout startLayout;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final TextView sectionText;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final ConstraintLayout rightLayout;

    /**
     * A ScrollView found by R.id.scroll_view. Lookups search the whole subtree, so views inside it
     * are found the same way as views outside it.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final ConstraintLayout switchLayout;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final ImageView arrowImage;

    /**
     * An androidx CardView, so the view with R.id.card_view must be a CardView or a subclass.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Parameters follow the field order, and bind supplies them by position. Many share the types
     * TextView, ImageView and ConstraintLayout, so an argument swapped in either place compiles
     * without error and binds the wrong view.
     */
    private ExpandableRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView captionText,
            @NonNull final ConstraintLayout actionLayout,
            @NonNull final TextView detailText,
            @NonNull final TextView footnoteText,
            @NonNull final ImageView chevronImage,
            @NonNull final ImageView badgeImage,
            @NonNull final ConstraintLayout bottomLayout,
            @NonNull final ConstraintLayout cardLayout,
            @NonNull final TextView hintText,
            @NonNull final TextView leftText,
            @NonNull final ConstraintLayout centerLayout,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final AutofitTextView summaryText,
            @NonNull final ConstraintLayout detailLayout,
            @NonNull final SwitchMaterial toggleSwitch,
            @NonNull final ImageView iconImage,
            @NonNull final TextView labelText,
            @NonNull final ConstraintLayout endLayout,
            @NonNull final ExpandableLayout expandableContent,
            @NonNull final TextView primaryText,
            @NonNull final ImageView logoImage,
            @NonNull final ConstraintLayout footerLayout,
            @NonNull final ConstraintLayout groupLayout,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final TextView secondaryText,
            @NonNull final ConstraintLayout startLayout,
            @NonNull final ConstraintLayout innerLayout,
            @NonNull final TextView sectionText,
            @NonNull final ConstraintLayout itemLayout,
            @NonNull final ConstraintLayout leftLayout,
            @NonNull final ConstraintLayout rightLayout,
            @NonNull final ScrollView scrollView,
            @NonNull final ConstraintLayout rowLayout,
            @NonNull final TextView statusText,
            @NonNull final ConstraintLayout sectionLayout,
            @NonNull final ConstraintLayout switchLayout,
            @NonNull final TextView tertiaryText,
            @NonNull final ImageView arrowImage,
            @NonNull final CardView cardView,
            @NonNull final TextView subtitleText,
            @NonNull final TextView titleText,
            @NonNull final TextView valueText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.actionLayout = actionLayout;
        this.detailText = detailText;
        this.footnoteText = footnoteText;
        this.chevronImage = chevronImage;
        this.badgeImage = badgeImage;
        this.bottomLayout = bottomLayout;
        this.cardLayout = cardLayout;
        this.hintText = hintText;
        this.leftText = leftText;
        this.centerLayout = centerLayout;
        this.contentLayout = contentLayout;
        this.summaryText = summaryText;
        this.detailLayout = detailLayout;
        this.toggleSwitch = toggleSwitch;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.endLayout = endLayout;
        this.expandableContent = expandableContent;
        this.primaryText = primaryText;
        this.logoImage = logoImage;
        this.footerLayout = footerLayout;
        this.groupLayout = groupLayout;
        this.headerLayout = headerLayout;
        this.secondaryText = secondaryText;
        this.startLayout = startLayout;
        this.innerLayout = innerLayout;
        this.sectionText = sectionText;
        this.itemLayout = itemLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.rowLayout = rowLayout;
        this.statusText = statusText;
        this.sectionLayout = sectionLayout;
        this.switchLayout = switchLayout;
        this.tertiaryText = tertiaryText;
        this.arrowImage = arrowImage;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Returns the same ConstraintLayout on every call: the view that was inflated or passed to
     * bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching. The inflater then creates no LayoutParams for
     * the root, and the caller must supply them when adding the row to a container.
     */
    @NonNull
    public static ExpandableRowBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableRowBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attach false makes the inflater return the row's own root. A non-null
        // parent still lets it build LayoutParams from the XML.
        View root = inflater.inflate(R.layout.expandable_row, parent, false);
        // attachToParent true with a null parent fails with NullPointerException on addView.
        // Otherwise the row is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a ConstraintLayout holding all the IDs listed below somewhere beneath it.
     * The lookups never match the view itself.
     */
    @NonNull
    public static ExpandableRowBinding bind(@NonNull final View view) {
        // Holds the ID most recently tried, so when a break leaves the block it is exactly the
        // missing one.
        int id;
        // Leaves the block at the first child view that is missing.
        missingId:
        {
            // The lookup order decides which missing ID is reported. With caption_text present but
            // action_layout and value_text absent, the break happens at action_layout and
            // value_text is never checked.
            id = R.id.caption_text;
            // findChildViewById returns null when no descendant has this ID, which takes the
            // break. A descendant of a different class instead throws ClassCastException at the
            // assignment.
            final TextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) break missingId;
            id = R.id.action_layout;
            final ConstraintLayout actionLayout = ViewBindings.findChildViewById(view, id);
            if (actionLayout == null) break missingId;
            id = R.id.detail_text;
            final TextView detailText = ViewBindings.findChildViewById(view, id);
            if (detailText == null) break missingId;
            id = R.id.footnote_text;
            final TextView footnoteText = ViewBindings.findChildViewById(view, id);
            if (footnoteText == null) break missingId;
            id = R.id.chevron_image;
            final ImageView chevronImage = ViewBindings.findChildViewById(view, id);
            if (chevronImage == null) break missingId;
            id = R.id.badge_image;
            final ImageView badgeImage = ViewBindings.findChildViewById(view, id);
            if (badgeImage == null) break missingId;
            id = R.id.bottom_layout;
            final ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) break missingId;
            id = R.id.card_layout;
            final ConstraintLayout cardLayout = ViewBindings.findChildViewById(view, id);
            if (cardLayout == null) break missingId;
            id = R.id.hint_text;
            final TextView hintText = ViewBindings.findChildViewById(view, id);
            if (hintText == null) break missingId;
            id = R.id.left_text;
            final TextView leftText = ViewBindings.findChildViewById(view, id);
            if (leftText == null) break missingId;
            id = R.id.center_layout;
            final ConstraintLayout centerLayout = ViewBindings.findChildViewById(view, id);
            if (centerLayout == null) break missingId;
            id = R.id.content_layout;
            final ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missingId;
            id = R.id.summary_text;
            // The AutofitTextView type is checked here, at the assignment, not later when the
            // constructor runs.
            final AutofitTextView summaryText = ViewBindings.findChildViewById(view, id);
            if (summaryText == null) break missingId;
            id = R.id.detail_layout;
            final ConstraintLayout detailLayout = ViewBindings.findChildViewById(view, id);
            if (detailLayout == null) break missingId;
            id = R.id.toggle_switch;
            // The same rule holds for SwitchMaterial: a plain android.widget.Switch with this ID
            // makes bind throw ClassCastException.
            final SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(view, id);
            if (toggleSwitch == null) break missingId;
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) break missingId;
            id = R.id.label_text;
            final TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) break missingId;
            id = R.id.end_layout;
            final ConstraintLayout endLayout = ViewBindings.findChildViewById(view, id);
            if (endLayout == null) break missingId;
            id = R.id.expandable_content;
            final ExpandableLayout expandableContent = ViewBindings.findChildViewById(view, id);
            if (expandableContent == null) break missingId;
            id = R.id.primary_text;
            final TextView primaryText = ViewBindings.findChildViewById(view, id);
            if (primaryText == null) break missingId;
            id = R.id.logo_image;
            final ImageView logoImage = ViewBindings.findChildViewById(view, id);
            if (logoImage == null) break missingId;
            id = R.id.footer_layout;
            final ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) break missingId;
            id = R.id.group_layout;
            final ConstraintLayout groupLayout = ViewBindings.findChildViewById(view, id);
            if (groupLayout == null) break missingId;
            id = R.id.header_layout;
            final ConstraintLayout headerLayout = ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break missingId;
            id = R.id.secondary_text;
            final TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText == null) break missingId;
            // The local named startLayout is looked up by R.id.icon_button_layout, and only this
            // line links that name to that ID.
            id = R.id.icon_button_layout;
            final ConstraintLayout startLayout = ViewBindings.findChildViewById(view, id);
            if (startLayout == null) break missingId;
            id = R.id.inner_layout;
            final ConstraintLayout innerLayout = ViewBindings.findChildViewById(view, id);
            if (innerLayout == null) break missingId;
            id = R.id.section_text;
            final TextView sectionText = ViewBindings.findChildViewById(view, id);
            if (sectionText == null) break missingId;
            id = R.id.item_layout;
            final ConstraintLayout itemLayout = ViewBindings.findChildViewById(view, id);
            if (itemLayout == null) break missingId;
            id = R.id.left_layout;
            final ConstraintLayout leftLayout = ViewBindings.findChildViewById(view, id);
            if (leftLayout == null) break missingId;
            id = R.id.right_layout;
            final ConstraintLayout rightLayout = ViewBindings.findChildViewById(view, id);
            if (rightLayout == null) break missingId;
            id = R.id.scroll_view;
            final ScrollView scrollView = ViewBindings.findChildViewById(view, id);
            if (scrollView == null) break missingId;
            id = R.id.row_layout;
            final ConstraintLayout rowLayout = ViewBindings.findChildViewById(view, id);
            if (rowLayout == null) break missingId;
            id = R.id.status_text;
            final TextView statusText = ViewBindings.findChildViewById(view, id);
            if (statusText == null) break missingId;
            id = R.id.section_layout;
            final ConstraintLayout sectionLayout = ViewBindings.findChildViewById(view, id);
            if (sectionLayout == null) break missingId;
            id = R.id.switch_layout;
            final ConstraintLayout switchLayout = ViewBindings.findChildViewById(view, id);
            if (switchLayout == null) break missingId;
            id = R.id.tertiary_text;
            final TextView tertiaryText = ViewBindings.findChildViewById(view, id);
            if (tertiaryText == null) break missingId;
            id = R.id.arrow_image;
            final ImageView arrowImage = ViewBindings.findChildViewById(view, id);
            if (arrowImage == null) break missingId;
            id = R.id.card_view;
            final CardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView == null) break missingId;
            id = R.id.subtitle_text;
            final TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break missingId;
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missingId;
            id = R.id.value_text;
            // Last lookup: if every earlier ID is present but value_text is absent, the exception
            // names value_text.
            final TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) break missingId;

            // Reached only when all lookups succeed. The cast of view to ConstraintLayout is the
            // last check and throws ClassCastException if the root is another kind of layout, even
            // though every child was found.
            return new ExpandableRowBinding((ConstraintLayout) view,captionText,actionLayout,detailText,footnoteText,chevronImage,badgeImage,bottomLayout,cardLayout,hintText,leftText,centerLayout,contentLayout,summaryText,detailLayout,toggleSwitch,iconImage,labelText,endLayout,expandableContent,primaryText,logoImage,footerLayout,groupLayout,headerLayout,secondaryText,startLayout,innerLayout,sectionText,itemLayout,leftLayout,rightLayout,scrollView,rowLayout,statusText,sectionLayout,switchLayout,tertiaryText,arrowImage,cardView,subtitleText,titleText,valueText);
        }
        // Reachable only by a break. getResourceName gives the full package:id/entry name of the
        // ID still held in id.
        String missingId = view.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the resource name appended, so
        // callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
