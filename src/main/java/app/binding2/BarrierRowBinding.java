/*
 * Gives typed, final references to the seven named child views of the barrier_row layout, plus its
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind, and bind can
 * also be called on a tree built elsewhere. bind returns an instance only when every lookup
 * succeeds and throws otherwise, so a caller never receives a half-filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * View binding for the row layout with an icon, five texts and a barrier.
 */
public final class BarrierRowBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final Barrier barrier;

    private BarrierRowBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView titleText, @NonNull final ImageView iconImage,
            @NonNull final TextView textOne, @NonNull final TextView textTwo,
            @NonNull final TextView textThree, @NonNull final TextView textFour,
            @NonNull final Barrier barrier) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.barrier = barrier;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachment forced off so that parent only supplies layout parameters, then
     * adds the root itself when attachToParent is true. In that case parent must be non-null, or
     * addView throws NullPointerException before bind runs.
     */
    @NonNull
    public static BarrierRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.barrier_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the title, the icon, the four texts and the barrier in that order and stops at the
     * first one missing, so only the earliest absent view is named.
     */
    @NonNull
    public static BarrierRowBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out of the block with that view's id.
        int id;
        missingId:
        {
            id = R.id.barrierRowTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.barrierRowIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.barrierRowTextOne;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.barrierRowTextTwo;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.barrierRowTextThree;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.barrierRowTextFour;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.barrierRowBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            return new BarrierRowBinding((ConstraintLayout) rootView, titleText, iconImage,
                    textOne, textTwo, textThree, textFour, barrier);
        }
        // id keeps the value assigned just before the failed lookup. For a missing icon it is
        // R.id.barrierRowIconImage, which getResourceName turns into the resource name shown in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
