/*
 * Turns one layout into a typed handle: inflate builds the view tree, then the private
 * constructor, reachable only through inflate, resolves six children by id once and stores them in
 * final fields beside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevo.froosha.R;

/** The replacement words screen: two word fields, each with a clear button, a save and a back button. */
public final class ReplacementWordsSettingBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final EditText firstField;
    public final ImageView clearFirstButton;
    public final EditText secondField;
    public final ImageView clearSecondButton;
    public final TextView saveButton;

    /**
     * findViewById returns null when no descendant carries the id, and this constructor throws
     * nothing in that case, so a field may hold null.
     */
    private ReplacementWordsSettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        backButton = rootView.findViewById(R.id.replacement_words_back);
        firstField = rootView.findViewById(R.id.replacement_words_first);
        clearFirstButton = rootView.findViewById(R.id.replacement_words_clear_first);
        secondField = rootView.findViewById(R.id.replacement_words_second);
        clearSecondButton = rootView.findViewById(R.id.replacement_words_clear_second);
        saveButton = rootView.findViewById(R.id.replacement_words_save);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReplacementWordsSettingBinding inflate(LayoutInflater inflater) {
        // With a null root, the layout's own layout_ attributes are not applied against any
        // parent, and the caller must attach getRoot() itself.
        View root = inflater.inflate(R.layout.replacement_words_setting, null, false);
        // The cast requires the layout root to be a LinearLayout; any other class fails here with
        // ClassCastException.
        return new ReplacementWordsSettingBinding((LinearLayout) root);
    }
}
