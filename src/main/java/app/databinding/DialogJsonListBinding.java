/*
 * Wraps the dialog_json_list layout, whose root is itself the list, so rootView and recyclerView
 * refer to the same RecyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.froosha.R;

/** Binding of layout dialog_json_list: one list. */
public final class DialogJsonListBinding {
  @NonNull
  private final RecyclerView rootView;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both fields come from one view because the layout has no child view to look up by id.
   */
  private DialogJsonListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    this.recyclerView = rootView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJsonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJsonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_json_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // No id lookup is done here, and the cast requires the inflated root to be a RecyclerView.
    return new DialogJsonListBinding((RecyclerView) root);
  }
}
