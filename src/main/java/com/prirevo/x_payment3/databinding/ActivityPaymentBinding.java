/*
 * Holds typed references to the views of the activity_payment layout, found once when bind runs.
 * Both inflate overloads end in bind, which checks the logo first and then the subtitle and throws
 * a NullPointerException naming the first one absent. The root must be a LinearLayout and is
 * exposed both through getRoot() and as mainLayout.
 */
package com.prirevo.x_payment3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.prirevo.x_payment3.R;

/**
 * View binding for layout/activity_payment.xml: the payment screen (PaymentAct); its pages go into fragment_container
 */
public final class ActivityPaymentBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView subtitle;

    private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull TextView subtitle) {
        this.rootView = rootView;
        // mainLayout is the root itself, not a child view.
        this.mainLayout = rootView;
        this.logo = logo;
        this.subtitle = subtitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still applies the parent's layout params and returns the layout's
        // own root, which is what bind needs; attaching is then done by hand. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, the error names the view that
            // was missing.
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new ActivityPaymentBinding((LinearLayout) rootView, logo, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
