/*
 * Binds a layout with a ConstraintLayout root and twelve required children, five of them
 * WheelPicker views from the wheelpicker library, plus a ProgressBar and a CardView. inflate and
 * inflateWithParent inflate the layout and pass its root to bind, and bind can also be called on a
 * view that is already inflated. An instance exists only after all twelve lookups succeed, and its
 * fields never change after that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Holds references to the child views of an inflated layout.
 */
public final class TimePickerBinding {

    private final ConstraintLayout rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * pickerRow is a LinearLayout. The pickers are looked up from the root, not from this row, so
     * bind finds them wherever they sit under the root.
     */
    public final LinearLayout pickerRow;
    /**
     * The five WheelPicker fields share one type, so only their lookup IDs in bind tell them
     * apart. The constructor's argument order must match bind's call.
     */
    public final WheelPicker pickerOne;
    public final ProgressBar progressBar;
    public final WheelPicker pickerTwo;
    public final TextView labelText;
    public final WheelPicker pickerThree;
    public final WheelPicker pickerFour;
    public final TextView confirmText;
    /**
     * CardView comes from androidx.cardview. The cast in bind fails with ClassCastException if a
     * view of another type has this ID.
     */
    public final CardView cardContainer;
    public final WheelPicker pickerFive;

    /**
     * Private, so bind is the only caller. It stores the references unchecked, relying on bind's
     * null checks.
     */
    private TimePickerBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText, LinearLayout pickerRow, WheelPicker pickerOne, ProgressBar progressBar, WheelPicker pickerTwo, TextView labelText, WheelPicker pickerThree, WheelPicker pickerFour, TextView confirmText, CardView cardContainer, WheelPicker pickerFive) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pickerRow = pickerRow;
        this.pickerOne = pickerOne;
        this.progressBar = progressBar;
        this.pickerTwo = pickerTwo;
        this.labelText = labelText;
        this.pickerThree = pickerThree;
        this.pickerFour = pickerFour;
        this.confirmText = confirmText;
        this.cardContainer = cardContainer;
        this.pickerFive = pickerFive;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimePickerBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static TimePickerBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root, which bind later casts to
        // ConstraintLayout. parent, when given, only supplies LayoutParams.
        View inflatedLayout = inflater.inflate(2131558464, parent, false);
        // Requires a non-null parent when attachToParent is true. Adding happens before bind, so a
        // failed bind leaves the view in parent.
        if (attachToParent) {
            parent.addView(inflatedLayout);
        }
        return TimePickerBinding.bind(inflatedLayout);
    }

    // Looks up every required child view; throws naming the first one that is missing.
    public static TimePickerBinding bind(View view) {
        // Worked case: if the layout lacks only the view 2131362512, the lookups for 2131362508
        // through 2131362511 succeed. id is then set to 2131362512, that lookup returns null, and
        // the exception names 2131362512.
        int id = 2131362508;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362508);
        if (titleText != null) {
            id = 2131362509;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131362509);
            if (subtitleText != null) {
                id = 2131362510;
                LinearLayout pickerRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131362510);
                if (pickerRow != null) {
                    id = 2131362511;
                    WheelPicker pickerOne = (WheelPicker) ViewBindings.findChildViewById(view, 2131362511);
                    if (pickerOne != null) {
                        id = 2131362512;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362512);
                        if (progressBar != null) {
                            id = 2131362513;
                            WheelPicker pickerTwo = (WheelPicker) ViewBindings.findChildViewById(view, 2131362513);
                            if (pickerTwo != null) {
                                id = 2131362514;
                                TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131362514);
                                if (labelText != null) {
                                    id = 2131362515;
                                    WheelPicker pickerThree = (WheelPicker) ViewBindings.findChildViewById(view, 2131362515);
                                    if (pickerThree != null) {
                                        id = 2131362516;
                                        WheelPicker pickerFour = (WheelPicker) ViewBindings.findChildViewById(view, 2131362516);
                                        if (pickerFour != null) {
                                            id = 2131362517;
                                            TextView confirmText = (TextView) ViewBindings.findChildViewById(view, 2131362517);
                                            if (confirmText != null) {
                                                id = 2131362518;
                                                CardView cardContainer = (CardView) ViewBindings.findChildViewById(view, 2131362518);
                                                if (cardContainer != null) {
                                                    id = 2131362519;
                                                    // Last lookup. pickerFive is checked after
                                                    // cardContainer, so a missing pickerFive is reported
                                                    // only when all eleven earlier views exist.
                                                    WheelPicker pickerFive = (WheelPicker) ViewBindings.findChildViewById(view, 2131362519);
                                                    if (pickerFive != null) {
                                                        // The root cast happens here, after the children, so
                                                        // a root that is not a ConstraintLayout fails with
                                                        // ClassCastException only once every child is
                                                        // present.
                                                        return new TimePickerBinding((ConstraintLayout) view, titleText, subtitleText, pickerRow, pickerOne, progressBar, pickerTwo, labelText, pickerThree, pickerFour, confirmText, cardContainer, pickerFive);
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
        // getResourceName can throw Resources.NotFoundException if view's resources do not contain
        // the failing ID.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
