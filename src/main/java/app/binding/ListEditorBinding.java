/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its 22 required child
 * views as public final fields. Callers reach an instance through inflate or inflateWithParent,
 * which both end in bind, or by calling bind directly on a view inflated elsewhere. bind looks up
 * each child by resource ID in a fixed order and calls the private constructor only after every
 * lookup has returned a view, so every field of a returned instance is non-null. The references
 * captured by bind are the only state, and the shown code never looks them up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds references to the child views of an inflated layout.
 */
public final class ListEditorBinding {

    /**
     * Root view handed to bind. It is private and reachable only through getRoot, and it is typed
     * ConstraintLayout because bind casts the view it is given to that type.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field below is set once by the constructor and is never null on an instance,
     * because bind constructs only after every lookup succeeds. The declared types are the casts
     * bind applies, so a view of another type under the same ID fails with ClassCastException
     * instead of being stored.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    public final FloatingActionButton addButton;
    public final ConstraintLayout contentOne;
    public final ConstraintLayout contentTwo;
    public final ConstraintLayout contentThree;
    public final TextView headerText;
    public final ConstraintLayout sectionOne;
    public final ConstraintLayout sectionTwo;
    public final TextView footerText;
    public final ImageView iconOne;
    public final Button actionButton;
    public final ImageView iconTwo;
    public final ConstraintLayout listContainer;
    public final RecyclerView recyclerView;
    /**
     * The one child stored as a plain View, without a cast in bind, so a view of any type under
     * its ID is accepted.
     */
    public final View divider;
    public final ConstraintLayout searchPanel;
    public final EditText searchField;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final TextView emptyText;

    /**
     * Private, so bind is the only way to get an instance. It copies the references in argument
     * order without checking them and relies on bind having rejected nulls. Several parameters
     * share a type, so the order here must match bind's final call: a swapped pair would still
     * compile but store views in the wrong fields.
     */
    private ListEditorBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, FloatingActionButton addButton, ConstraintLayout contentOne, ConstraintLayout contentTwo, ConstraintLayout contentThree, TextView headerText, ConstraintLayout sectionOne, ConstraintLayout sectionTwo, TextView footerText, ImageView iconOne, Button actionButton, ImageView iconTwo, ConstraintLayout listContainer, RecyclerView recyclerView, View divider, ConstraintLayout searchPanel, EditText searchField, ImageView iconThree, ImageView iconFour, ImageView iconFive, TextView emptyText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.addButton = addButton;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.contentThree = contentThree;
        this.headerText = headerText;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.footerText = footerText;
        this.iconOne = iconOne;
        this.actionButton = actionButton;
        this.iconTwo = iconTwo;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.searchPanel = searchPanel;
        this.searchField = searchField;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.emptyText = emptyText;
    }

    /**
     * Returns the exact view that was passed to bind, not one of the looked-up children.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment. With no container, LayoutInflater has nothing to
     * build LayoutParams from, and the new view is not added anywhere.
     */
    public static ListEditorBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ListEditorBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching LayoutParams. attachToRoot
        // is always false, so inflate returns the inflated layout itself rather than the parent,
        // and that layout is the view bind needs.
        View inflatedLayout = inflater.inflate(2131558490, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. The view is added before bind runs, so it stays in parent even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(inflatedLayout);
        }
        return ListEditorBinding.bind(inflatedLayout);
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static ListEditorBinding bind(View view) {
        // id is reassigned just before each lookup. On any null result, control falls out of the
        // nested ifs with id still holding the ID that failed. For example, if titleText and
        // subtitleText are found but the lookup for 2131362534 returns null, the throw below
        // reports 2131362534.
        int id = 2131362522;
        // The cast is applied to the lookup result. Casting null is allowed, so a missing view
        // reaches the null check, while a view of the wrong type throws ClassCastException on this
        // line.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362522);
        if (titleText != null) {
            id = 2131362533;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362533);
            if (subtitleText != null) {
                id = 2131362534;
                FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362534);
                if (addButton != null) {
                    id = 2131362535;
                    ConstraintLayout contentOne = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362535);
                    if (contentOne != null) {
                        id = 2131362536;
                        ConstraintLayout contentTwo = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362536);
                        if (contentTwo != null) {
                            id = 2131362537;
                            ConstraintLayout contentThree = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362537);
                            if (contentThree != null) {
                                id = 2131362538;
                                TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2131362538);
                                if (headerText != null) {
                                    id = 2131362539;
                                    ConstraintLayout sectionOne = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362539);
                                    if (sectionOne != null) {
                                        id = 2131362540;
                                        ConstraintLayout sectionTwo = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362540);
                                        if (sectionTwo != null) {
                                            id = 2131362541;
                                            TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131362541);
                                            if (footerText != null) {
                                                id = 2131362542;
                                                ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, 2131362542);
                                                if (iconOne != null) {
                                                    id = 2131362543;
                                                    Button actionButton = (Button) ViewBindings.findChildViewById(view, 2131362543);
                                                    if (actionButton != null) {
                                                        id = 2131362544;
                                                        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, 2131362544);
                                                        if (iconTwo != null) {
                                                            id = 2131362545;
                                                            ConstraintLayout listContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362545);
                                                            if (listContainer != null) {
                                                                id = 2131362546;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362546);
                                                                if (recyclerView != null) {
                                                                    id = 2131362547;
                                                                    View divider = ViewBindings.findChildViewById(view, 2131362547);
                                                                    if (divider != null) {
                                                                        id = 2131362548;
                                                                        ConstraintLayout searchPanel = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362548);
                                                                        if (searchPanel != null) {
                                                                            id = 2131362549;
                                                                            EditText searchField = (EditText) ViewBindings.findChildViewById(view, 2131362549);
                                                                            if (searchField != null) {
                                                                                id = 2131362550;
                                                                                ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, 2131362550);
                                                                                if (iconThree != null) {
                                                                                    // Lookups run in the order written, not by numeric
                                                                                    // value, so 2131362825 follows 2131362550. If
                                                                                    // several views are missing, the error names only
                                                                                    // the first one in this order.
                                                                                    id = 2131362825;
                                                                                    ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, 2131362825);
                                                                                    if (iconFour != null) {
                                                                                        id = 2131362826;
                                                                                        ImageView iconFive = (ImageView) ViewBindings.findChildViewById(view, 2131362826);
                                                                                        if (iconFive != null) {
                                                                                            id = 2131362937;
                                                                                            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131362937);
                                                                                            if (emptyText != null) {
                                                                                                // Reached only when all 22 lookups succeeded. The
                                                                                                // root is cast to ConstraintLayout here, so a root
                                                                                                // of another type throws ClassCastException even
                                                                                                // when every child is present.
                                                                                                return new ListEditorBinding((ConstraintLayout) view, titleText, subtitleText, addButton, contentOne, contentTwo, contentThree, headerText, sectionOne, sectionTwo, footerText, iconOne, actionButton, iconTwo, listContainer, recyclerView, divider, searchPanel, searchField, iconThree, iconFour, iconFive, emptyText);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the message. If
        // these resources do not know the ID, it throws Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        // Throwing rather than returning null means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
