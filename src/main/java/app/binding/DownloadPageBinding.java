/*
 * Holds typed references to the views of the page_download layout, so callers reach them without
 * their own lookups. The inflate overloads build the view tree from that layout and hand its root
 * to bind. bind looks up 25 views by id in a fixed order and passes them, with the root, to the
 * private constructor, which stores them in final fields. An object is built only when every
 * lookup finds a view; otherwise bind throws, naming the first id it could not find. Each field is
 * set once and never reassigned.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DownloadPageBinding {
    /**
     * The root passed to bind, exposed only through getRoot. bind casts it to ConstraintLayout
     * before construction, so it never holds any other view type.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field holds the view bind found for one id. The constructor runs only after
     * every lookup succeeds, so none of these fields is null.
     */
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final SwitchMaterial toggleSwitch;
    public final ImageView iconImage;
    public final ConstraintLayout headerLayout;
    public final NumberProgressBar downloadProgress;
    public final TextView percentText;
    public final TextView statusText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout buttonLayout;
    public final ProgressBar loadingSpinner;
    public final ConstraintLayout detailLayout;
    public final ConstraintLayout summaryLayout;
    public final TextView valueText;
    public final ConstraintLayout extraLayout;
    public final ScrollView scrollView;
    public final TextView captionText;
    public final ConstraintLayout chartLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView labelText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView footnoteText;
    /**
     * Filled from the view whose id is dateText rather than an id matching the field name, so
     * renaming or removing dateText in the layout affects this field.
     */
    public final TextView lastBackupText;


    /**
     * Only bind calls this constructor, after all lookups succeed, so it just copies each argument
     * into the field of the same name. Its parameter order is what bind's call must follow.
     */
    private DownloadPageBinding(ConstraintLayout rootView, TextView titleText, ConstraintLayout contentLayout, SwitchMaterial toggleSwitch, ImageView iconImage, ConstraintLayout headerLayout, NumberProgressBar downloadProgress, TextView percentText, TextView statusText, ConstraintLayout footerLayout, ConstraintLayout actionLayout, ConstraintLayout buttonLayout, ProgressBar loadingSpinner, ConstraintLayout detailLayout, ConstraintLayout summaryLayout, TextView valueText, ConstraintLayout extraLayout, ScrollView scrollView, TextView captionText, ConstraintLayout chartLayout, ConstraintLayout bottomLayout, TextView labelText, TextView subtitleText, TextView hintText, TextView footnoteText, TextView lastBackupText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.downloadProgress = downloadProgress;
        this.percentText = percentText;
        this.statusText = statusText;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.buttonLayout = buttonLayout;
        this.loadingSpinner = loadingSpinner;
        this.detailLayout = detailLayout;
        this.summaryLayout = summaryLayout;
        this.valueText = valueText;
        this.extraLayout = extraLayout;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.chartLayout = chartLayout;
        this.bottomLayout = bottomLayout;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footnoteText = footnoteText;
        this.lastBackupText = lastBackupText;
    }

    /**
     * Returns the root that was given to bind, the same object on every call; when built through
     * inflate, it is the top view of page_download.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container and the caller must add it somewhere itself.
     */
    public static DownloadPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView. The inflater is always told not to attach, which still lets a non-null
     * parent supply layout params for the root. The explicit addView then does the attaching, so
     * the view is added at most once.
     */
    public static DownloadPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when a view is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Finds each required view under rootView with ViewBindings.findChildViewById, which returns
     * null when nothing matches. rootView must be a ConstraintLayout: the cast happens only after
     * all lookups succeed, so any other type raises ClassCastException at that point.
     */
    public static DownloadPageBinding bind(View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The labelled block lets any failed lookup jump past the constructor call straight to the
        // throwing code; the return is the only normal way out of the block.
        missingId: {
            // Each step sets id before its lookup, so on a break id names the view that failed.
            // For example, if titleText is found but contentLayout is not, id holds
            // R.id.contentLayout and none of the later lookups run.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toggleSwitch;
            SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            NumberProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.percentText;
            TextView percentText = ViewBindings.findChildViewById(rootView, id);
            if (percentText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.buttonLayout;
            ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.loadingSpinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.summaryLayout;
            ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.extraLayout;
            ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.chartLayout;
            ConstraintLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.footnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView lastBackupText = ViewBindings.findChildViewById(rootView, id);
            if (lastBackupText == null) {
                break missingId;
            }

            // Reached only when all 25 lookups returned non-null. Arguments follow the
            // constructor's parameter order; swapping two arguments of the same type would still
            // compile but would bind the wrong views.
            return new DownloadPageBinding((ConstraintLayout) rootView, titleText, contentLayout,
                    toggleSwitch, iconImage, headerLayout, downloadProgress, percentText,
                    statusText, footerLayout, actionLayout, buttonLayout, loadingSpinner,
                    detailLayout, summaryLayout, valueText, extraLayout, scrollView, captionText,
                    chartLayout, bottomLayout, labelText, subtitleText, hintText, footnoteText,
                    lastBackupText);
        }
        // id still holds the id whose lookup failed, since each step assigns id before searching.
        // getResourceName turns it into a name of the form package:id/entry. For example, the name
        // ends in id/dateText when only the view for lastBackupText is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException carrying the full resource name; no
        // binding is returned in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
