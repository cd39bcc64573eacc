/*
 * Inflates or wraps fragment_dashboard and exposes its LinearLayout root with five required
 * children: two image views, a text view and two RecyclerViews. bind looks them up from addBtn to
 * weekDaysRV and either returns a binding with all five set or throws a NullPointerException for
 * the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the dashboard: menu and add buttons, the month title, the week strip and the day timeline.
 */
public final class FragmentDashboardBinding {
  private final LinearLayout rootView;

  public final ImageView addBtn;
  public final TextView dateTV;
  public final ImageView menuBtn;
  public final RecyclerView timelineRV;
  public final RecyclerView weekDaysRV;

  /**
   * timelineRV and weekDaysRV share a type, so their order here and in bind's call must match, or
   * the two lists are exchanged without a compile error.
   */
  private FragmentDashboardBinding(LinearLayout rootView, ImageView addBtn, TextView dateTV, ImageView menuBtn, RecyclerView timelineRV, RecyclerView weekDaysRV) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.dateTV = dateTV;
    this.menuBtn = menuBtn;
    this.timelineRV = timelineRV;
    this.weekDaysRV = weekDaysRV;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach; the root then gets no LayoutParams until a
   * container adds it.
   */
  public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDashboardBinding bind(View rootView) {
    int id;
    // Each null check breaks out of the block before any later lookup, so id holds the failing
    // resource when control reaches the throw.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.dateTV;
      TextView dateTV = ViewBindings.findChildViewById(rootView, id);
      if (dateTV == null) {
        break missingId;
      }

      id = R.id.menuBtn;
      ImageView menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.timelineRV;
      RecyclerView timelineRV = ViewBindings.findChildViewById(rootView, id);
      if (timelineRV == null) {
        break missingId;
      }

      id = R.id.weekDaysRV;
      RecyclerView weekDaysRV = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysRV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs a LinearLayout root.
      return new FragmentDashboardBinding((LinearLayout) rootView, addBtn, dateTV, menuBtn, timelineRV, weekDaysRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
