/*
 * Edits one Visit in a bottom sheet. The constructor receives the visit and a callback.
 * onCreateView then inflates ReviewItemBinding, copies the visit's fields into the views, wires
 * the listeners and snapshots the visit with copy(). Each listener writes its change straight into
 * the shared visit and redraws the views it affects, so the visit always holds the current edits.
 * Save checks the customer id, inserts or updates the visit, hands it to the callback and
 * dismisses. The back button, the back key and dialog cancel all go through confirmClose, which
 * compares the visit with the snapshot and asks before closing. The Companion builds the reminder
 * chooser for the next-visit date.
 */
package app.visit.sheet;

import app.binding.ReviewItemBinding;

import app.util.AppHelper;

import app.util.DigitConverter;

import kotlin.Unit;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.app.Froosha;

import app.visit.Visit;

import app.contacts.Customer;

import app.license.License;

import app.activation.ActivationType;

import app.text.StringResolver;

import androidx.core.content.ContextCompat;

import app.date.DateValue;

import app.date.DateFormatter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.dialog.InputBottomSheetDialog;

import com.prirevo.x_bottomsheet.model.X_BottomSheetTextView;

import app.datepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * A sheet that should show a visit must come from the three-argument constructor. The no-argument
 * path carries no visit and closes itself during onCreate.
 */
public final class VisitEditSheet extends BottomSheetDialogFragment {
    public static final Companion Companion;
    /**
     * Stays null until onCreateView inflates it. Every access checks it and throws
     * UninitializedPropertyAccessException, so no view work may run before onCreateView.
     */
    private ReviewItemBinding binding;

    /**
     * Size of the chosen color icon. It is read once from a dimension resource, and the float is
     * truncated to int.
     */
    private final int selectedIconSize;
    private final int iconSize;
    /**
     * Opens the customer list. Its results arrive in onCustomerResult.
     */
    private final ActivityResultLauncher esListLauncher;
    /**
     * Shown alone when the visit has no next-visit date. When a date is set, it is the first line
     * above that date.
     */
    private final String noDateText;
    /**
     * Formats the visit date for the footer in showDate.
     */
    private final DateFormatter dateFormat;
    /**
     * One LayoutParams instance that is assigned to whichever color icon is currently chosen.
     */
    private final LinearLayout.LayoutParams selectedParams;
    /**
     * Assigned to every color icon that is not chosen, but only after the user has clicked a color
     * (see onIconClick).
     */
    private final LinearLayout.LayoutParams normalParams;
    /**
     * Used for resources, colors, dialogs and toasts. The no-argument constructor supplies the
     * app-level context here.
     */
    private Context context;
    /**
     * Receives the saved visit after an insert or update. It is null only on the restore path, and
     * that sheet closes before it can save.
     */
    private Function1<? super Visit, Unit> visitSaved;
    /**
     * The object every listener edits in place. That same instance is passed to visitSaved.
     */
    private Visit visit;
    /**
     * Snapshot taken at the end of onCreateView. confirmClose compares it with visit to decide
     * whether anything changed.
     */
    private Visit clonedVisit;

    /**
     * The framework re-creates a shown sheet through this after a restore. The visit and the
     * caller's callback are not kept, so that sheet closes at once (see onCreate).
     */
    public VisitEditSheet() {
        this(Froosha.Companion.getContext(), null, null);
    }

    /**
     * Context must be non-null because it is used at once to read strings and dimensions. Every
     * derived field is computed here a single time.
     */
    public VisitEditSheet(Context context, Visit visit, Function1<? super Visit, Unit> visitSaved) {
        this.context = context;
        this.visit = visit;
        this.visitSaved = visitSaved;

        String string = context.getString(2131821937);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.noDateText = string;

        // The pattern puts a localized word from a string resource between the date part and the
        // time part.
        this.dateFormat = new DateFormatter("j F Y " + Froosha.Companion.getContext().getString(2131821879) + " H:i");

        this.iconSize = (int) context.getResources().getDimension(2131165756);

        // Only the left margin is set, and it has the same value in both params, so choosing an
        // icon changes its size but not its spacing.
        LinearLayout.LayoutParams normal = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
        normal.setMargins((int) context.getResources().getDimension(2131165755), 0, 0, 0);
        this.normalParams = normal;
        this.selectedIconSize = (int) context.getResources().getDimension(2131165757);
        LinearLayout.LayoutParams selected = new LinearLayout.LayoutParams(this.selectedIconSize, this.selectedIconSize);
        selected.setMargins((int) context.getResources().getDimension(2131165755), 0, 0, 0);
        this.selectedParams = selected;
        // Registering during construction meets the framework rule that result launchers be
        // registered before the fragment is created. Registering later, for example inside a
        // click, would throw.
        ActivityResultLauncher launcher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        result -> onCustomerResult(VisitEditSheet.this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.esListLauncher = launcher;
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Handles the customer list result. If the Intent carries no data, for example when the list
     * closes without one, the visit is left alone.
     */
    private static final void onCustomerResult(VisitEditSheet sheet, ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent data = it.getData();
        if (data != null) {
            // A missing extra yields 0. That sets cusId to 0, and onSaveClick then refuses to
            // save.
            int customerId = data.getIntExtra("Customer_ID", 0);
            sheet.setCustomerId(customerId);
        }
    }

    /**
     * The footer text is run through latinToPersianDigits, so every digit of the formatted date is
     * converted before display.
     */
    private final void showDate(DateValue date) {
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.footerText.setText(DigitConverter.Companion.latinToPersianDigits(this.dateFormat.format(date)));
    }

    /**
     * Collects the eight color icons, always in the same order. Both bindVisit and onIconClick
     * iterate this list, so a new color icon must be added here to be highlighted and selectable.
     */
    private final ArrayList getIconViews() {
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ImageView iconTwo = binding.iconTwo;
        ReviewItemBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        ImageView iconThree = binding2.iconThree;
        ReviewItemBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        ImageView iconFour = binding3.iconFour;
        ReviewItemBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        ImageView iconFive = binding4.iconFive;
        ReviewItemBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        ImageView iconSix = binding5.iconSix;
        ReviewItemBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        ImageView iconSeven = binding6.iconSeven;
        ReviewItemBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        ImageView iconEight = binding7.iconEight;
        ReviewItemBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        ImageView fourthImage = binding8.fourthImage;
        // A new list is built on every call, so callers may iterate it freely.
        return CollectionsKt.arrayListOf(iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, fourthImage);
    }

    /**
     * Closes at once when the visit equals its snapshot. Otherwise it asks for confirmation. How
     * equality is decided rests on Visit.equals.
     */
    private final void confirmClose() {
        boolean hasChanged = !Intrinsics.areEqual(this.visit, this.clonedVisit);
        if (!hasChanged) {
            dismiss();
            return;
        }
        // A question sheet with a single confirm button. Leaving it without pressing that button
        // keeps this sheet open with its edits.
        InputBottomSheetDialog bsView = new InputBottomSheetDialog(this.context, null);
        ArrayList knButtons = new ArrayList();
        knButtons.add(new X_BottomSheetTextView(
                this.context,
                this.context.getString(2131821976),
                view -> onCloseConfirmed(bsView, this, view),
                null, false, "Yes", 15.0f, 2131099680));
        // Only the message row is shown; the title and input rows are hidden.
        bsView.setTitleVisible(false);
        bsView.setInputVisible(false);
        bsView.setMessageVisible(true);
        String string = this.context.getString(2131820775);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        bsView.setMessage(string);
        bsView.setItems(knButtons);
        bsView.show();
    }

    /**
     * Closes the question and then the sheet. No save or callback runs, but the visit object
     * already holds the edits the listeners wrote into it.
     */
    private static final void onCloseConfirmed(InputBottomSheetDialog bsView, VisitEditSheet sheet, View it) {
        bsView.dismiss();
        sheet.dismiss();
    }

    /**
     * Copies every visit field into the views. onCreateView calls it before setListeners, so
     * setting the text and the rating here does not trigger the listeners and write back into the
     * visit.
     */
    private final void bindVisit() {
        Iterator iterator = getIconViews().iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            View it = (View) next;
            ImageView imageView = (ImageView) it;
            // Each color icon needs a tag in the layout. A null tag makes toString throw here.
            String string = imageView.getTag().toString();
            if (Intrinsics.areEqual(string, this.visit.getVisColor())) {
                // Only the match receives selectedParams. The other icons keep the params from the
                // layout and are only dimmed.
                imageView.setLayoutParams(this.selectedParams);
                imageView.setAlpha(1.0f);
            } else {
                imageView.setAlpha(0.5f);
            }
        }
        bindHeader();
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The star count is stored as an int, so the bar always starts on a whole value.
        binding.ratingBar.setRating(this.visit.getVisStars());
        ReviewItemBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.inputField.setText(this.visit.getVisDescription());
        // visDate is a timestamp in milliseconds, wrapped as a DateValue for the formatter.
        showDate(new DateValue(Long.valueOf(this.visit.getVisDate())));
        int visStatus = this.visit.getVisStatus();
        // Status 1 and status 2 each set a pair of images. Any other value leaves the layout's
        // default images. These resource pairs must match onFirstOptionClick and
        // onSecondOptionClick.
        if (visStatus != 1) {
            if (visStatus == 2) {
                ReviewItemBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding3 = null;
                }
                binding3.iconOne.setImageResource(2131231011);
                ReviewItemBinding binding4 = this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding4 = null;
                }
                binding4.imageTen.setImageResource(2131231012);
            }
        } else {
            ReviewItemBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding5 = null;
            }
            binding5.iconOne.setImageResource(2131231010);
            ReviewItemBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding6 = null;
            }
            binding6.imageTen.setImageResource(2131231013);
        }
        int visType = this.visit.getVisType();
        // Type 0 and type 1 set the two images in mirrored pairs. Other values keep the defaults.
        // The pairs must match onZeroOptionClick and onOneOptionClick.
        if (visType != 0) {
            if (visType == 1) {
                ReviewItemBinding binding7 = this.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding7 = null;
                }
                binding7.secondImage.setImageResource(2131231004);
                ReviewItemBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding8 = null;
                }
                binding8.thirdImage.setImageResource(2131231007);
            }
        } else {
            ReviewItemBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding9 = null;
            }
            binding9.thirdImage.setImageResource(2131231006);
            ReviewItemBinding binding10 = this.binding;
            if (binding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding10 = null;
            }
            binding10.secondImage.setImageResource(2131231005);
        }
        // A positive value means a next visit is set. Zero, which the no-date reminder option
        // stores, and negative values both fall through to the plain style below.
        if (this.visit.getVisNextVisitDate() > 0) {
            ReviewItemBinding binding11 = this.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding11 = null;
            }
            binding11.detailContainer.setBackgroundResource(2131231341);
            ReviewItemBinding binding12 = this.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding12 = null;
            }
            binding12.detailImage.setImageResource(2131231121);
            ReviewItemBinding binding13 = this.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding13 = null;
            }
            // trimIndent drops the blank first and last lines and the shared indent. With label L
            // and date D, the text becomes "L", a line break, then "D". The date uses the Y/m/d
            // pattern with converted digits.
            binding13.detailText.setText(StringsKt.trimIndent("\n                " + this.noDateText + "\n                " + DigitConverter.Companion.latinToPersianDigits(DateFormatter.formatWithPattern(new DateValue(Long.valueOf(this.visit.getVisNextVisitDate())), "Y/m/d")) + "\n                "));
            ReviewItemBinding binding14 = this.binding;
            if (binding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                binding14 = null;
            }
            binding14.detailText.setTextColor(ContextCompat.getColor(this.context, 2131099964));
            return;
        }
        // No next-visit date: the plain background, icon and color are shown with the label alone.
        // onReminderSet uses the same resources.
        ReviewItemBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding15 = null;
        }
        binding15.detailContainer.setBackgroundResource(2131231342);
        ReviewItemBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        binding16.detailImage.setImageResource(2131231120);
        ReviewItemBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding17 = null;
        }
        binding17.detailText.setText(this.noDateText);
        ReviewItemBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding18 = null;
        }
        binding18.detailText.setTextColor(ContextCompat.getColor(this.context, 2131099690));
    }

    /**
     * Wires every view to a handler that writes into visit and redraws the views it affects. Must
     * run after bindVisit, so that the initial values are not echoed back.
     */
    private final void setListeners() {
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.firstImage.setOnClickListener(view -> onBackClick(this, view));
        ReviewItemBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        TextView inputField = binding2.inputField;
        Intrinsics.checkNotNullExpressionValue(inputField, "BtmSheetAEVisitDescriptionEditText");
        // Each edit writes the whole current text into the visit's description, keeping the visit
        // up to date for confirmClose.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                VisitEditSheet.this.getVisit().setVisDescription(String.valueOf(editable));
            }
        });
        ReviewItemBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        // Every rating change, whether from the user or from code, goes to onRatingChanged.
        binding3.ratingBar.setOnRatingBarChangeListener((bar, value, fromUser) -> onRatingChanged(this, bar, value, fromUser));
        ReviewItemBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Opens the reminder chooser for the next-visit date.
        binding4.detailContainer.setOnClickListener(view -> onReminderClick(this, view));
        ReviewItemBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        // Opens a date picker for the visit date itself.
        binding5.dateButton.setOnClickListener(view -> onDateClick(this, view));
        ReviewItemBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding6 = null;
        }
        // iconOne and imageTen select status 1 and status 2.
        binding6.iconOne.setOnClickListener(view -> onFirstOptionClick(this, view));
        ReviewItemBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding7 = null;
        }
        binding7.imageTen.setOnClickListener(view -> onSecondOptionClick(this, view));
        ReviewItemBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding8 = null;
        }
        // thirdImage and secondImage select type 0 and type 1.
        binding8.thirdImage.setOnClickListener(view -> onZeroOptionClick(this, view));
        ReviewItemBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding9 = null;
        }
        binding9.secondImage.setOnClickListener(view -> onOneOptionClick(this, view));
        ReviewItemBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding10 = null;
        }
        // Opens the customer list through esListLauncher.
        binding10.avatarImage.setOnClickListener(view -> onListClick(this, view));
        ReviewItemBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding11 = null;
        }
        binding11.actionButton.setOnClickListener(view -> onSaveClick(this, view));
        // One listener is shared by all eight color icons. onIconClick tells them apart by view
        // id.
        View.OnClickListener colorClickListener = view -> onIconClick(this, view);
        ReviewItemBinding binding12 = this.binding;
        if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding12 = null;
        }
        binding12.iconTwo.setOnClickListener(colorClickListener);
        ReviewItemBinding binding13 = this.binding;
        if (binding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding13 = null;
        }
        binding13.iconThree.setOnClickListener(colorClickListener);
        ReviewItemBinding binding14 = this.binding;
        if (binding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding14 = null;
        }
        binding14.iconFour.setOnClickListener(colorClickListener);
        ReviewItemBinding binding15 = this.binding;
        if (binding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding15 = null;
        }
        binding15.iconFive.setOnClickListener(colorClickListener);
        ReviewItemBinding binding16 = this.binding;
        if (binding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding16 = null;
        }
        binding16.iconSix.setOnClickListener(colorClickListener);
        ReviewItemBinding binding17 = this.binding;
        if (binding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding17 = null;
        }
        binding17.iconSeven.setOnClickListener(colorClickListener);
        ReviewItemBinding binding18 = this.binding;
        if (binding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding18 = null;
        }
        binding18.iconEight.setOnClickListener(colorClickListener);
        ReviewItemBinding binding19 = this.binding;
        if (binding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding19 = null;
        }
        binding19.fourthImage.setOnClickListener(colorClickListener);
    }

    /**
     * The float is truncated: 3.5 stars are stored as 3. The fromUser flag is ignored.
     */
    private static final void onRatingChanged(VisitEditSheet sheet, SimpleRatingBar bar, float rating, boolean fromUser) {
        sheet.visit.setVisStars((int) rating);
    }

    /**
     * The chooser opens with the visit's current next-visit date, which the custom date option
     * uses as its starting value.
     */
    private static final void onReminderClick(VisitEditSheet sheet, View it) {
        InputBottomSheetDialog bsView = Companion.buildReminderDialog(sheet.context, sheet.visit.getVisNextVisitDate(),
                (date, dateStr) -> onReminderSet(sheet, (Date) date, (String) dateStr));
        bsView.show();
    }

    /**
     * Stores the chosen time and restyles the reminder row. The "without date" option passes the
     * epoch, so the stored value is 0, the test fails and the plain style returns.
     */
    private static final Unit onReminderSet(VisitEditSheet sheet, Date date, String dateStr) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(dateStr, "dateStr");
        sheet.visit.setVisNextVisitDate(date.getTime());
        ReviewItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Each of these four setters repeats the > 0 test. A stored 0 therefore gives the same
        // look as bindVisit's no-date branch.
        binding.detailContainer.setBackgroundResource((sheet.visit.getVisNextVisitDate() > 0L) ? 2131231341 : 2131231342);
        ReviewItemBinding binding2 = sheet.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.detailImage.setImageResource((sheet.visit.getVisNextVisitDate() > 0L) ? 2131231121 : 2131231120);
        ReviewItemBinding binding3 = sheet.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        // dateStr is the option's label for the preset choices and a Y/m/d date for a custom date.
        // Whichever it is appears as the second line under the label.
        binding3.detailText.setText((sheet.visit.getVisNextVisitDate() > 0L) ? StringsKt.trimIndent("\n                    " + sheet.noDateText + "\n                    " + dateStr + "\n                    ") : sheet.noDateText);
        ReviewItemBinding binding4 = sheet.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        binding4.detailText.setTextColor(ContextCompat.getColor(sheet.context, (sheet.visit.getVisNextVisitDate() > 0L) ? 2131099964 : 2131099690));
        return Unit.INSTANCE;
    }

    /**
     * The picker starts at the current visit date. It calls onDatePicked once a date is chosen.
     */
    private static final void onDateClick(VisitEditSheet sheet, View it) {
        new DatePickerDialog(sheet.context, 1, sheet.visit.getVisDate(),
                pDate -> onDatePicked(sheet, (DateValue) pDate)).show();
    }

    /**
     * Stores the picked time and redraws the footer at once, so the visit and the display stay in
     * step.
     */
    private static final Unit onDatePicked(VisitEditSheet sheet, DateValue pDate) {
        Intrinsics.checkNotNullParameter(pDate, "pDate");
        sheet.visit.setVisDate(pDate.getTime());
        sheet.showDate(pDate);
        return Unit.INSTANCE;
    }

    /**
     * Sets status 1 and shows the same image pair as bindVisit's status 1 branch.
     */
    private static final void onFirstOptionClick(VisitEditSheet sheet, View it) {
        sheet.visit.setVisStatus(1);
        ReviewItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.iconOne.setImageResource(2131231010);
        ReviewItemBinding binding2 = sheet.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.imageTen.setImageResource(2131231013);
    }

    /**
     * Sets status 2 with the images of bindVisit's status 2 branch.
     */
    private static final void onSecondOptionClick(VisitEditSheet sheet, View it) {
        sheet.visit.setVisStatus(2);
        ReviewItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.iconOne.setImageResource(2131231011);
        ReviewItemBinding binding2 = sheet.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.imageTen.setImageResource(2131231012);
    }

    /**
     * Sets type 0 with the images of bindVisit's type 0 branch.
     */
    private static final void onZeroOptionClick(VisitEditSheet sheet, View it) {
        sheet.visit.setVisType(0);
        ReviewItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.thirdImage.setImageResource(2131231006);
        ReviewItemBinding binding2 = sheet.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.secondImage.setImageResource(2131231005);
    }

    /**
     * Sets type 1 with the images of bindVisit's type 1 branch.
     */
    private static final void onOneOptionClick(VisitEditSheet sheet, View it) {
        sheet.visit.setVisType(1);
        ReviewItemBinding binding = sheet.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.secondImage.setImageResource(2131231004);
        ReviewItemBinding binding2 = sheet.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.thirdImage.setImageResource(2131231007);
    }

    /**
     * Asks ListAct for a customer with a Type extra of 1. The chosen id returns through
     * onCustomerResult.
     */
    private static final void onListClick(VisitEditSheet sheet, View it) {
        ActivityResultLauncher launcher = sheet.esListLauncher;
        Intent intent = new Intent(sheet.context, ListAct.class);
        intent.putExtra("Type", 1);
        launcher.launch(intent);
    }

    /**
     * Saving needs a customer. While cusId is 0, a failure toast is shown and the sheet stays
     * open.
     */
    private static final void onSaveClick(VisitEditSheet sheet, View it) {
        if (sheet.visit.getCusId() == 0) {
            AppHelper.helper.showToast(
                    sheet.context,
                    StringResolver.INSTANCE.resolveText(sheet.context.getString(2131821798)),
                    AppHelper.ToastType.FAILED,
                    AppHelper.ToastGravity.CENTER);
        } else {
            // The description and rating are read again from the views, so the values written
            // match the screen even without a listener event.
            sheet.visit.setVisDescription(sheet.binding.inputField.getText().toString());
            sheet.visit.setVisStars((int) sheet.binding.ratingBar.getRating());
            // An id3 of 0 marks a visit that is not stored yet, so it is inserted. Any other value
            // updates the existing record.
            if (sheet.visit.getId3() == 0) {
                // New visits are limited until the app is activated
                if (License.Companion.isActive(ActivationType.APP_ACTIVATION)) {
                    sheet.visit.insert();
                    AppHelper.Helpers helpers = AppHelper.helper;
                    Context context = sheet.context;
                    String string = context.getString(2131821912);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    helpers.showToast(context, StringResolver.INSTANCE.resolve(string), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                } else if (Visit.Companion.getCount() >= 2) {
                    // Reached without activation when the stored count is already 2 or more. For
                    // example, with 2 visits stored the license check runs and nothing is
                    // inserted; with 0 or 1 stored, the branch below inserts.
                    Froosha.Companion.getActivationHelper().checkLicense(sheet.context, ActivationType.APP_ACTIVATION, null);
                } else {
                    sheet.visit.insert();
                    AppHelper.Helpers helpers = AppHelper.helper;
                    Context context = sheet.context;
                    String string = context.getString(2131821912);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    helpers.showToast(context, StringResolver.INSTANCE.resolve(string), AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
                }
            } else {
                // Only these eight columns are written. A field outside the list is not persisted
                // by an edit.
                sheet.visit.update(new String[]{"visStars", "visStatus","visNextVisitDate","visType","visDate","visColor","visDescription","cusID"});
                AppHelper.Helpers helpers = AppHelper.helper;
                Context context = sheet.context;
                String string = context.getString(2131821952);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                helpers.showToast(context, string, AppHelper.ToastType.NORMAL, AppHelper.ToastGravity.CENTER);
            }
            // Runs after every branch above, including the license check branch, and then closes
            // the sheet.
            sheet.visitSaved.invoke(sheet.visit);
            sheet.dismiss();
        }
    }

    /**
     * Marks the clicked icon as chosen: selectedParams, full alpha, and its tag stored as the
     * visit color. Every other icon gets normalParams at half alpha.
     */
    private static final void onIconClick(VisitEditSheet sheet, View view) {
        Iterator iterator = sheet.getIconViews().iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            View it = (View) next;
            ImageView imageView = (ImageView) it;
            // The clicked view is matched by id, so each color icon needs its own id.
            if (view.getId() == imageView.getId()) {
                view.setLayoutParams(sheet.selectedParams);
                view.setAlpha(1.0f);
                sheet.visit.setVisColor(view.getTag().toString());
            } else {
                imageView.setLayoutParams(sheet.normalParams);
                imageView.setAlpha(0.5f);
            }
        }
    }

    private static final void onBackClick(VisitEditSheet sheet, View it) {
        sheet.confirmClose();
    }

    // Back key released
    private static final boolean onDialogKey(VisitEditSheet sheet, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // A return of false passes the event on to default handling. Returning true after
        // confirmClose consumes it, so the dialog does not also cancel itself.
        if (keyCode != 4 || event.getAction() != 1) return false;
        sheet.confirmClose();
        return true;
    }

    /**
     * Any cancel of the dialog, and not only the back key, goes through the same change check.
     */
    private static final void onDialogCancel(VisitEditSheet sheet, DialogInterface it) {
        sheet.confirmClose();
    }

    /**
     * Runs on every layout pass, because the listener is never removed. Each pass sets the peek
     * height to the sheet's full measured height, so the sheet opens at its full size.
     */
    private static final void onGlobalLayout(VisitEditSheet sheet) {
        FrameLayout it = null;
        BottomSheetDialog dialog = (BottomSheetDialog) sheet.getDialog();
        if (dialog != null) {
            it = (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        }
        BottomSheetBehavior from = BottomSheetBehavior.from((View) it);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        BottomSheetBehavior bottomSheetBehavior = from;
        bottomSheetBehavior.setPeekHeight(it.getMeasuredHeight());
    }

    /**
     * Fills the header from the visit's customer. Because onCustomerResult calls it, a newly
     * chosen customer shows at once.
     */
    private final void bindHeader() {
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        TextView textView = binding.captionText;
        Customer customer = this.visit.getCustomer();
        // A visit without a customer makes this throw a NullPointerException.
        Intrinsics.checkNotNull(customer);
        // An empty name is shown as " - ".
        textView.setText(!Intrinsics.areEqual(customer.getName(), "") ? this.visit.getCustomer().getName() : " - ");
        ReviewItemBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        TextView textView2 = binding2.subtitleText;
        DigitConverter.Companion digitConverter = DigitConverter.Companion;
        Customer customer2 = this.visit.getCustomer();
        Intrinsics.checkNotNull(customer2);
        String valueOf = String.valueOf(customer2.getVisitCount());
        StringResolver stringResolver = StringResolver.INSTANCE;
        String string = this.context.getString(2131821911);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The subtitle is the customer's visit count in converted digits, a space, then a resolved
        // label.
        textView2.setText(digitConverter.latinToPersianDigits(valueOf) + " " + stringResolver.resolve(string));
    }

    /**
     * After a restore through the no-argument constructor, visit is null. The sheet then closes
     * itself, ignoring state loss because the framework may already have saved its state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.visit == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Returns null when there is no visit, so bindVisit never runs against a null visit while the
     * sheet is closing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        if (this.visit == null) {
            return null;
        }
        this.binding = ReviewItemBinding.inflate(inflater);
        bindVisit();
        setListeners();
        // The snapshot is taken last, after binding and wiring, so nothing written during setup
        // counts as a change.
        this.clonedVisit = this.visit.copy();
        ReviewItemBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    /**
     * Read by the description TextWatcher to write the text into the visit.
     */
    public final Visit getVisit() {
        return this.visit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ViewTreeObserver viewObserver = view.getViewTreeObserver();
        // The peek height can only be set once the sheet has been measured, so it is set from a
        // layout listener.
        viewObserver.addOnGlobalLayoutListener(() -> onGlobalLayout(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog so that the theme applies to the new
        // dialog. 0 is DialogFragment.STYLE_NORMAL.
        setStyle(0, 2131886322);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
        Dialog dialog2 = dialog;
        dialog2.setOnKeyListener((dialogInterface, keyCode, event) -> onDialogKey(this, dialogInterface, keyCode, event));
        // Touches outside the sheet do nothing. Closing only happens through the paths that pass
        // through confirmClose.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setOnCancelListener(it -> {
            onDialogCancel(this, it);
        });
        return dialog;
    }

    /**
     * Stores the chosen customer id in the visit.
     */
    public final void setCustomerId(int customerId) {
        this.visit.setCusId(customerId);
        // Only the header is re-bound; the customer id is written with the other fields by
        // onSaveClick.
        bindHeader();
    }

    /**
     * Builds the reminder chooser. Every option hands a Date and a display string to the caller's
     * callback and then closes the chooser.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Setting the calendar to epoch 0 marks "no date". onReminderSet stores that as 0 and
         * treats it as unset.
         */
        private static final void onWithoutDateClick(Calendar now, Function2 reminderChooseCallBack, Context context, InputBottomSheetDialog bottomSheetDialog, View view) {
            now.setTimeInMillis(0L);
            Date date = now.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");
            String string = context.getString(2131821932);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            reminderChooseCallBack.invoke(date, string);
            bottomSheetDialog.dismiss();
        }

        private static final void onNextWeekClick(Calendar now, Function2 reminderChooseCallBack, Context context, InputBottomSheetDialog bottomSheetDialog, View view) {
            // This moves the calendar seven days ahead, still at 10:00. One calendar is shared by every option of a dialog. Each option dismisses
            // the dialog, so only one add is applied to it.
            now.add(Calendar.DATE, 7);
            // For example, if the chooser was built on a day D, this option yields D + 7 at 10:00.
            Date date = now.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");
            String string = context.getString(2131821929);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            reminderChooseCallBack.invoke(date, string);
            bottomSheetDialog.dismiss();
        }

        /**
         * Adds 14 days to the shared calendar, keeping the 10:00 time.
         */
        private static final void onNextTwoWeeksClick(Calendar now, Function2 reminderChooseCallBack, Context context, InputBottomSheetDialog bottomSheetDialog, View view) {
            now.add(Calendar.DATE, 14);
            Date date = now.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");
            String string = context.getString(2131821927);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            reminderChooseCallBack.invoke(date, string);
            bottomSheetDialog.dismiss();
        }

        /**
         * Adds as many days as the current DateValue month has. With a 31-day month, the result is
         * 31 days ahead at 10:00. The month change on pdate does not affect the calendar.
         */
        private static final void onNextMonthClick(Calendar now, Function2 reminderChooseCallBack, Context context, InputBottomSheetDialog bottomSheetDialog, View view) {
            DateValue pdate = new DateValue();
            int monthLength = pdate.getMonthLength();
            pdate.setMonth(pdate.getMonth() + 1);
            now.add(Calendar.DATE, monthLength);
            Date date = now.getTime();
            Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");
            String string = context.getString(2131821928);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            reminderChooseCallBack.invoke(date, string);
            bottomSheetDialog.dismiss();
        }

        /**
         * Opens a date picker that starts at the visit's current next-visit time. The chooser
         * stays open until a date is picked.
         */
        private static final void onOptionalDateClick(Context context, long noteDateTime, Function2 reminderChooseCallBack, InputBottomSheetDialog bottomSheetDialog, View view) {
            new DatePickerDialog(context, 1, noteDateTime,
                    pDate -> onOptionalDatePicked(reminderChooseCallBack, bottomSheetDialog, (DateValue) pDate)).show();
        }

        /**
         * Uses the picked time as it comes from the picker. The 10:00 time set on the shared
         * calendar does not apply here.
         */
        private static final Unit onOptionalDatePicked(Function2 reminderChooseCallBack, InputBottomSheetDialog bottomSheetDialog, DateValue pDate) {
            Intrinsics.checkNotNullParameter(pDate, "pDate");
            Number time = pDate.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
            long milliseconds = time.longValue();
            Date date = new Date(milliseconds);
            // The display string is the picked date in Y/m/d with converted digits. onReminderSet
            // shows it under the label.
            String dateStr = DigitConverter.Companion.latinToPersianDigits(DateFormatter.formatWithPattern(pDate, "Y/m/d"));
            reminderChooseCallBack.invoke(date, dateStr);
            bottomSheetDialog.dismiss();
            return Unit.INSTANCE;
        }

        /**
         * The Calendar is created once, so all five options share it. The dialog is returned
         * unshown, and the caller must call show().
         */
        public final InputBottomSheetDialog buildReminderDialog(Context context, long noteDateTime, Function2 reminderChooseCallBack) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(reminderChooseCallBack, "reminderChooseCallBack");
            InputBottomSheetDialog bottomSheetDialog = new InputBottomSheetDialog(context, null);
            // Reminders are set for 10:00
            Calendar now = Calendar.getInstance();
            // Fields 11 to 14 are the Calendar hour of day, minute, second and millisecond.
            now.set(11, 10);
            now.set(12, 0);
            now.set(13, 0);
            now.set(14, 0);
            // Each option carries the "ReminderTime" group string and a key string of its own.
            X_BottomSheetTextView withoutDate = new X_BottomSheetTextView(context, context.getString(2131821932), view -> onWithoutDateClick(now, reminderChooseCallBack, context, bottomSheetDialog, view), "ReminderTime", false, "WithOutDate", 15.0f, 2131099690);
            X_BottomSheetTextView nextWeek = new X_BottomSheetTextView(context, context.getString(2131821929), view -> onNextWeekClick(now, reminderChooseCallBack, context, bottomSheetDialog, view), "ReminderTime", false,  "NextWeek", 15.0f, 2131099690);
            X_BottomSheetTextView nextTwoWeek = new X_BottomSheetTextView(context, context.getString(2131821927), view -> onNextTwoWeeksClick(now, reminderChooseCallBack, context, bottomSheetDialog, view), "ReminderTime", false, "Next2Week", 15.0f, 2131099690);
            X_BottomSheetTextView nextMonth = new X_BottomSheetTextView(context, context.getString(2131821928), view -> onNextMonthClick(now, reminderChooseCallBack, context, bottomSheetDialog, view), "ReminderTime", false, "NextMonth", 15.0f, 2131099690);
            X_BottomSheetTextView optionalDate;
            // The custom-date option passes a different color resource from the four presets.
            optionalDate = (new X_BottomSheetTextView(context, context.getString(2131821930), view -> {
                onOptionalDateClick(context, noteDateTime, reminderChooseCallBack, bottomSheetDialog, view);
            }, "ReminderTime", false,  "OptionalDate", 15.0f, 2131099676));
            bottomSheetDialog.setTitleVisible(true);
            bottomSheetDialog.setTitle(context.getString(2131821931));
            bottomSheetDialog.setTitleColor(ContextCompat.getColor(context, 2131099676));
            bottomSheetDialog.setInputVisible(false);
            bottomSheetDialog.setMessageVisible(false);
            // The list order fixes the order of the options on screen.
            bottomSheetDialog.setItems(new ArrayList((Collection) Arrays.asList(new X_BottomSheetTextView[]{withoutDate, nextWeek, nextTwoWeek, nextMonth, optionalDate})));
            return bottomSheetDialog;
        }

        /**
         * A Kotlin companion constructor that takes a marker argument. It is used only for the
         * static Companion field.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
