/*
 * Binds one layout to typed fields: inflate creates the tree, bind looks up nine children by id in
 * declaration order, and the private constructor stores them beside the ConstraintLayout root. A
 * handle exists only when all nine were found, so every field is non-null from the caller's view;
 * if any lookup fails, bind throws instead of returning a partial handle.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirevo.froosha.R;

/**
 * View binding for layout/phone_verification.xml: the licence recovery by phone (PhoneVerificationFragment)
 */
public final class PhoneVerificationBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final TextInputLayout inputLayoutView;

    /**
     * codeInput is looked up by its own id among rootView's descendants, not fetched from
     * inputLayoutView, so the two stay separate fields even if one sits inside the other.
     */
    @NonNull
    public final TextInputEditText codeInput;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView resendButton;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The ten parameters are positional and five of them are TextView, so passing titleText,
     * hintView, resendButton, timerText or backButton in a different order compiles yet binds the
     * wrong view; keep this list, the fields and the call in bind in step.
     */
    private PhoneVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView hintView, @NonNull TextInputLayout inputLayoutView, @NonNull TextInputEditText codeInput, @NonNull Button submitButton, @NonNull TextView resendButton, @NonNull TextView timerText, @NonNull TextView backButton, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.hintView = hintView;
        this.inputLayoutView = inputLayoutView;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.timerText = timerText;
        this.backButton = backButton;
        this.progressBar = progressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, which bind
        // needs to search; parent only lends layout parameters.
        View root = inflater.inflate(R.layout.phone_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Each step overwrites id before its lookup, so after a break id is exactly the lookup
        // that failed; for example, a layout without progressBar passes the first eight checks and
        // reports the resource name of R.id.progressBar.
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.hintView;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }
            id = R.id.inputLayoutView;
            TextInputLayout inputLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutView == null) {
                break missingId;
            }
            id = R.id.codeInput;
            // A view under this id that is not a TextInputEditText fails with ClassCastException
            // at this assignment, not with the missing-view error below.
            TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.resendButton;
            TextView resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) {
                break missingId;
            }
            id = R.id.timerText;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new PhoneVerificationBinding((ConstraintLayout) rootView, titleText, hintView, inputLayoutView, codeInput, submitButton, resendButton, timerText, backButton, progressBar);
        }
        // getResourceName gives the full name, package, type and entry, so the message identifies
        // the id without its numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
