/*
 * Inflates the logo_and_stamp layout with no parent and looks up seven child views by id in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.froosha.R;

/** The logo and stamp screen: title, subtitle, the picture or its placeholder, pick, remove and close. */
public final class LogoAndStampBinding {
    private final LinearLayout rootView;
    public final ImageView closeButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView preview;
    public final TextView placeholder;
    public final TextView pickButton;
    public final TextView removeButton;

    /**
     * Lookups use plain findViewById with no checks, so a field is null when the layout lacks its
     * id, and a view of another type fails the assignment with ClassCastException.
     */
    private LogoAndStampBinding(LinearLayout rootView) {
        this.rootView = rootView;
        closeButton = rootView.findViewById(R.id.logo_stamp_close);
        titleView = rootView.findViewById(R.id.logo_stamp_title);
        subtitleView = rootView.findViewById(R.id.logo_stamp_subtitle);
        preview = rootView.findViewById(R.id.logo_stamp_preview);
        placeholder = rootView.findViewById(R.id.logo_stamp_placeholder);
        pickButton = rootView.findViewById(R.id.logo_stamp_pick);
        removeButton = rootView.findViewById(R.id.logo_stamp_remove);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LogoAndStampBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater makes no LayoutParams for the root, so the container
        // that later adds getRoot supplies them; the root must be a LinearLayout for the cast
        // below.
        View root = inflater.inflate(R.layout.logo_and_stamp, null, false);
        return new LogoAndStampBinding((LinearLayout) root);
    }
}
