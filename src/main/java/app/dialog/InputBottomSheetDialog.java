/*
 * Builds a Material bottom sheet with a title, message, text input, action button, footer,
 * progress bar and an optional list of tappable item rows, whose views are all looked up by id in
 * one inflated layout. Each constructor inflates the layout, caches the views and applies a
 * typeface, using a bundled asset font when none is given. Each also makes the sheet open fully
 * expanded and wires the action button to dismiss the sheet and then notify the ClickListener, if
 * there is one. The two constructors that take items build the rows at once, while the others
 * leave items null until setItems. Setters write to the view and usually to a field, and most
 * getters return that field instead of reading the view back.
 */
package app.dialog;

import com.prirevo.froosha.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

/**
 * Bottom sheet with title, message, input field, action button and an optional item list. Every
 * element of items must be an X_BottomSheetTextView, or the casts throw ClassCastException.
 */
public class InputBottomSheetDialog extends BottomSheetDialog {

    public interface TextCallback {
        void onTextEntered(String text);
    }
    /**
     * Called with no arguments after the action button has dismissed the sheet.
     */
    public interface ClickListener {
        void onClick2();
    }

    private Context context;
    /**
     * Raw list whose elements populateItems and onItemClicked cast to X_BottomSheetTextView; it
     * stays null after the context-only constructors until setItems is called.
     */
    private ArrayList items;
    private Typeface typeface;
    private ClickListener listener;
    /**
     * These hold the last values given to the matching setters and are returned by the getters;
     * they stay null until set, and getInputText reads the EditText instead, so inputText only
     * holds the last setInputText value.
     */
    private String title, message, inputHint, inputText, footer;
    /**
     * inputMaxLength stays 0 until setInputMaxLength is called, and 0 then means no filter was
     * set, not a zero-length limit.
     */
    private int titleColor, messageColor, inputMaxLength;
    private ConstraintLayout container, inputContainer;
    private AutofitTextView titleView;
    private TextView messageView, footerView;
    private TextView actionButton;
    private EditText inputField;
    private LinearLayout itemsContainer;
    /**
     * These flags start false whatever the layout shows, so their getters report the last setter
     * argument, not the view's current visibility.
     */
    private boolean leftIconVisible, rightIconVisible, messageVisible, inputVisible, footerVisible, titleVisible, containerVisible, separatorVisible;
    private ImageView leftIcon, rightIcon;
    private View separator;
    private ProgressBar progressBar;

    public InputBottomSheetDialog(Context context, ArrayList items, Typeface typeface) {
        super(context, StyleRes.themeBottomSheet);
        this.context = context;
        // With a null typeface, a new Typeface is read from the app's assets on every
        // construction.
        this.typeface = typeface == null ? Typeface.createFromAsset(context.getAssets(),"fonts/IRANYekanMobileRegular.ttf") : typeface;
        this.items = items;

        setContentView(LayoutRes.layoutDialog);
        itemsContainer = this.findViewById(R.id.incBottomSheetDialogItemsBody);
        container = this.findViewById(R.id.incBottomSheetDialogContainer);
        titleView = this.findViewById(R.id.incBottomSheetDialogTitle);
        leftIcon = this.findViewById(R.id.incBottomSheetDialogLeftIcon);
        rightIcon = this.findViewById(R.id.incBottomSheetDialogRightIcon);
        messageView = this.findViewById(R.id.incBottomSheetDialogMessage);
        inputField = this.findViewById(R.id.incBottomSheetDialogInputField);
        separator = this.findViewById(R.id.incBottomSheetDialogSeparator);
        actionButton = this.findViewById(R.id.incBottomSheetDialogButton);
        inputContainer = this.findViewById(R.id.incBottomSheetDialogInputFieldContainer);
        footerView = this.findViewById(R.id.incBottomSheetDialogFooter);
        progressBar = this.findViewById(R.id.incBottomSheetDialogProgress);

        // Only the title and the item rows get this typeface; the message keeps its layout font
        // unless setMessageTypeface is called.
        titleView.setTypeface(this.typeface);

        // This runs each time the sheet is shown and switches it to STATE_EXPANDED, so it opens at
        // full height instead of the collapsed peek height.
        setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // Reads the listener field at click time, and that field is null in this constructor until
        // setListener is called.
        actionButton.setOnClickListener(this::onDismissClick);
        // post defers this until the queued UI work runs, so text set with setInputText right
        // after construction is already there and the caret goes after it.
        inputField.post(this::placeCursorAtEndLater);
        // items must be non-null here, because populateItems calls items.size().
        populateItems();
    }

    public InputBottomSheetDialog(Context context, ArrayList items, ClickListener listener, Typeface typeface) {
        super(context, StyleRes.themeBottomSheet);
        this.context = context;
        this.typeface = typeface == null ? Typeface.createFromAsset(context.getAssets(),"fonts/IRANYekanMobileRegular.ttf") : typeface;
        this.items = items;
        this.listener = listener;
        setContentView(LayoutRes.layoutDialog);
        itemsContainer = this.findViewById(R.id.incBottomSheetDialogItemsBody);
        container = this.findViewById(R.id.incBottomSheetDialogContainer);
        titleView = this.findViewById(R.id.incBottomSheetDialogTitle);
        leftIcon = this.findViewById(R.id.incBottomSheetDialogLeftIcon);
        rightIcon = this.findViewById(R.id.incBottomSheetDialogRightIcon);
        messageView = this.findViewById(R.id.incBottomSheetDialogMessage);
        inputField = this.findViewById(R.id.incBottomSheetDialogInputField);
        separator = this.findViewById(R.id.incBottomSheetDialogSeparator);
        actionButton = this.findViewById(R.id.incBottomSheetDialogButton);
        inputContainer = this.findViewById(R.id.incBottomSheetDialogInputFieldContainer);
        footerView = this.findViewById(R.id.incBottomSheetDialogFooter);
        progressBar = this.findViewById(R.id.incBottomSheetDialogProgress);
        titleView.setTypeface(this.typeface);
        setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        // The lambda captures the constructor argument, so a later setListener does not change
        // what this button calls.
        actionButton.setOnClickListener(view -> onActionClick(listener, view));
        inputField.post(this::placeCursorAtEnd);
        populateItems();
    }

    public InputBottomSheetDialog(Context context) {
        // Passes a null typeface, so the two-argument constructor loads the asset font.
        this(context, (Typeface) null);
    }

    public InputBottomSheetDialog(Context context, Typeface typeface) {
        super(context, StyleRes.themeBottomSheet);
        this.context = context;
        this.typeface = typeface == null ? Typeface.createFromAsset(context.getAssets(),"fonts/IRANYekanMobileRegular.ttf") : typeface;

        setContentView(LayoutRes.layoutDialog);
        itemsContainer = this.findViewById(R.id.incBottomSheetDialogItemsBody);
        container = this.findViewById(R.id.incBottomSheetDialogContainer);
        titleView = this.findViewById(R.id.incBottomSheetDialogTitle);
        leftIcon = this.findViewById(R.id.incBottomSheetDialogLeftIcon);
        rightIcon = this.findViewById(R.id.incBottomSheetDialogRightIcon);
        messageView = this.findViewById(R.id.incBottomSheetDialogMessage);
        inputField = this.findViewById(R.id.incBottomSheetDialogInputField);
        separator = this.findViewById(R.id.incBottomSheetDialogSeparator);
        actionButton = this.findViewById(R.id.incBottomSheetDialogButton);
        inputContainer = this.findViewById(R.id.incBottomSheetDialogInputFieldContainer);
        footerView = this.findViewById(R.id.incBottomSheetDialogFooter);
        progressBar = this.findViewById(R.id.incBottomSheetDialogProgress);

        titleView.setTypeface(this.typeface);

        setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // Dismisses and then notifies through the listener field, which only setListener fills in
        // on this path.
        actionButton.setOnClickListener(this::onCloseClick);
        // No populateItems call here, so the item container stays empty until setItems.
        inputField.post(this::placeCursorAtEndDeferred);
    }

    // Adds every item to the container, separated by divider views.
    private void populateItems() {
        // One LayoutParams object is shared by all dividers; getDimension returns pixels as a
        // float and the cast truncates it, so 1.75 becomes 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(DimenRes.dividerHeight));
        // Existing children are not removed, so each call appends. An X_BottomSheetTextView that already has
        // a parent makes addView throw.
        for (int i = 0; i < items.size(); i++) {
            View divider = new View(context);
            divider.setBackgroundColor(context.getResources().getColor(ColorRes.dividerColor));
            divider.setLayoutParams(params);
            // Dividers go only between items: 3 items give item, divider, item, divider, item,
            // which is 5 children in all.
            if (i != 0)
                itemsContainer.addView(divider);
            X_BottomSheetTextView item = (X_BottomSheetTextView) items.get(i);
            item.setTypeface(this.typeface);
            // The lambda captures this iteration's item, so each row passes itself to
            // onItemClicked.
            item.setOnClickListener(v -> onItemClicked(item, v));
            itemsContainer.addView(item);
        }
    }

    // Moves the check mark to the clicked item within its check-mark group, then runs the item's action.
    private void onItemClicked(X_BottomSheetTextView item, View view) {
        for (int i = 0; i < items.size(); i++) {
            // Only items with a non-null group can lose their mark, and a group never equals null,
            // so clicking an item with no group changes no other item's mark.
            if (((X_BottomSheetTextView) items.get(i)).getGrbCheckMark() != null) {
                // Example: A and B share a group and A is marked; clicking B clears A and marks B,
                // and when the loop reaches B it clears and then re-marks it, so B ends up the
                // only marked item.
                if (((X_BottomSheetTextView) items.get(i)).getGrbCheckMark().equals(item.getGrbCheckMark())) {
                    ((X_BottomSheetTextView) items.get(i)).setHasCheckMark(false);
                    item.setHasCheckMark(true);
                }
            } else {
                item.setHasCheckMark(item.getHasCheckMark());
            }
        }
        // Runs after the marks are updated, so the item's action sees the new check state.
        item.getOnClick().onClick(item);
    }

    /**
     * dismiss comes first, so the listener runs once the sheet has started closing; the null check
     * allows a null listener argument.
     */
    private void onActionClick(ClickListener listener, View view) {
        dismiss();
        if (listener != null)
            listener.onClick2();
    }

    /**
     * Unlike onActionClick, this reads the listener field, so a setListener call made after
     * construction takes effect.
     */
    private void onDismissClick(View view) {
        dismiss();
        if (listener != null)
            listener.onClick2();
    }

    /**
     * Behaves like onDismissClick and serves the constructors that take no items.
     */
    private void onCloseClick(View view) {
        dismiss();
        if (listener != null)
            listener.onClick2();
    }

    /**
     * A selection at the text length puts the caret after the last character; empty text gives 0.
     */
    private void placeCursorAtEnd() {
        inputField.setSelection(inputField.getText().length());
    }

    /**
     * Does the same as placeCursorAtEnd; each constructor posts its own copy.
     */
    private void placeCursorAtEndLater() {
        inputField.setSelection(inputField.getText().length());
    }

    private void placeCursorAtEndDeferred() {
        inputField.setSelection(inputField.getText().length());
    }

    public EditText getInputField() {
        return inputField;
    }

    public void setLeftIconVisible(boolean value) {
        leftIconVisible = value;
        // INVISIBLE keeps the icon's layout space, while message, input, footer, separator and
        // container use GONE and give their space up.
        leftIcon.setVisibility(leftIconVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMessageVisible(boolean value) {
        messageVisible = value;
        messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
    }

    public void setInputVisible(boolean value) {
        inputVisible = value;
        inputContainer.setVisibility(inputVisible ? View.VISIBLE : View.GONE);
    }

    public void setFooterVisible(boolean value) {
        footerVisible = value;
        footerView.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
    }

    public void setContainerVisible(boolean value) {
        containerVisible = value;
        if (containerVisible)
            container.setVisibility(View.VISIBLE);
        else
            container.setVisibility(View.GONE);
    }

    public void setSeparatorVisible(boolean value) {
        separatorVisible = value;
        separator.setVisibility(separatorVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean value) {
        titleVisible = value;
        // Like the icons, the hidden title keeps its space.
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIconVisible(boolean value) {
        rightIconVisible = value;
        rightIcon.setVisibility(rightIconVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(this.message);
    }

    public void setMessageTypeface(Typeface typeface) {
        messageView.setTypeface(typeface);
    }

    public void setMessageColor(int color) {
        messageColor = color;
        messageView.setTextColor(messageColor);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    // The other names callers use for the title.
    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setHeaderVisible(boolean value) {
        setTitleVisible(value);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        titleView.setTextColor(titleColor);
    }

    public void setActionButtonText(String text) {
        actionButton.setText(text);
    }

    public void setFooter(String footer) {
        this.footer = footer;
        footerView.setText(this.footer);
    }

    public void setInputText(String text) {
        inputText = text;
        inputField.setText(inputText);
    }

    public void setInputHint(String hint) {
        inputHint = hint;
        inputField.setHint(inputHint);
    }

    public void setInputType(int type) {
        inputField.setInputType(type);
    }

    public void setInputMaxLength(int length) {
        inputMaxLength = length;
        // Replaces every existing filter on the field with one length limit; with a limit of 3,
        // text that is typed, pasted or set through setInputText, such as "hello", is cut to
        // "hel".
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void addInputTextChangedListener(TextWatcher watcher) {
        inputField.addTextChangedListener(watcher);
    }

    public void setListener(ClickListener listener) {
        // This affects onDismissClick and onCloseClick, but not the action button wired by the
        // four-argument constructor.
        this.listener = listener;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        // The container is not cleared, so the new rows are added after any earlier ones, while
        // check-mark handling only sees the new list.
        populateItems();
    }

    public void setProgressVisible(boolean value) {
        if (value)
            progressBar.setVisibility(View.VISIBLE);
        else
            progressBar.setVisibility(View.GONE);
    }

    // Getters, so Kotlin callers can use each setter as a property.
    public String getTitle() { return title; }
    public int getTitleColor() { return titleColor; }
    public String getMessage() { return message; }
    public int getMessageColor() { return messageColor; }
    public Typeface getMessageTypeface() { return messageView.getTypeface(); }
    public String getFooter() { return footer; }
    /**
     * Reads the EditText, so it includes what the user typed, unlike the inputText field.
     */
    public String getInputText() { return inputField.getText().toString(); }
    public String getInputHint() { return inputHint; }
    public int getInputType() { return inputField.getInputType(); }
    public int getInputMaxLength() { return inputMaxLength; }
    public ClickListener getListener() { return listener; }
    public ArrayList getItems() { return items; }
    public boolean getMessageVisible() { return messageVisible; }
    public boolean getInputVisible() { return inputVisible; }
    public boolean getContainerVisible() { return containerVisible; }
    public boolean getSeparatorVisible() { return separatorVisible; }
}
