/*
 * Inflates or wraps fragment_product_list and exposes its LinearLayout root with twenty-four
 * required children under single-letter field names. bind resolves each id in the same order the
 * fields are declared, then either builds the binding with every view found or throws a
 * NullPointerException naming the first missing resource; the @NonNull markers rest on that check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/** The product list screen (layout fragment_product_list): bars, search, breadcrumb, list and empty states. */
public final class FragmentProductListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Ids behind the fields, as bind assigns them: A productListSelectedCount, B
   * productListViewType, b productListAddProduct, c productListAddFolder, f productListTitle, g
   * productListCancelMove, h productListMoveFooter, i productListMoveHere.
   */
  @NonNull
  public final TextView A;

  @NonNull
  public final ImageView B;

  @NonNull
  public final Button b;

  @NonNull
  public final Button c;

  @NonNull
  public final TextView f;

  @NonNull
  public final Button g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final Button i;

  /**
   * j productListBack, k productListEmptyFolderAdd, l productListEmpty, m productListEmptyText, n
   * productListEmptyFolder, o productListNormalFooter, p productListMore, q productListPath.
   */
  @NonNull
  public final ImageView j;

  @NonNull
  public final Button k;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final TextView m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final ImageView p;

  @NonNull
  public final TextView q;

  /**
   * r productListEmptyAdd, s productListRecycler, t productListDeleteSelected, u productListTools,
   * v productListSearchContainer, w productListSearch, y productListDeselectAll, z
   * productListSelectFooter.
   */
  @NonNull
  public final Button r;

  @NonNull
  public final RecyclerView s;

  @NonNull
  public final Button t;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final LinearLayout v;

  @NonNull
  public final EditText w;

  @NonNull
  public final Button y;

  @NonNull
  public final LinearLayout z;

  private FragmentProductListBinding(@NonNull LinearLayout rootView, TextView A, ImageView B, Button b, Button c, TextView f, Button g, LinearLayout h, Button i, ImageView j, Button k, LinearLayout l, TextView m, LinearLayout n, LinearLayout o, ImageView p, TextView q, Button r, RecyclerView s, Button t, LinearLayout u, LinearLayout v, EditText w, Button y, LinearLayout z) {
    this.rootView = rootView;
    this.A = A;
    this.B = B;
    this.b = b;
    this.c = c;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.y = y;
    this.z = z;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here and addView below, the root is attached at most once, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    int id;
    // One lookup per line: a null result breaks out with id still naming that lookup, so an absent
    // productListSearch leaves id at R.id.productListSearch.
    missingId: {
      id = R.id.productListSelectedCount;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) break missingId;
      id = R.id.productListViewType;
      ImageView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) break missingId;
      id = R.id.productListAddProduct;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) break missingId;
      id = R.id.productListAddFolder;
      Button c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) break missingId;
      id = R.id.productListTitle;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) break missingId;
      id = R.id.productListCancelMove;
      Button g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) break missingId;
      id = R.id.productListMoveFooter;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) break missingId;
      id = R.id.productListMoveHere;
      Button i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) break missingId;
      id = R.id.productListBack;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) break missingId;
      id = R.id.productListEmptyFolderAdd;
      Button k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) break missingId;
      id = R.id.productListEmpty;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) break missingId;
      id = R.id.productListEmptyText;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) break missingId;
      id = R.id.productListEmptyFolder;
      LinearLayout n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) break missingId;
      id = R.id.productListNormalFooter;
      LinearLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) break missingId;
      id = R.id.productListMore;
      ImageView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) break missingId;
      id = R.id.productListPath;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) break missingId;
      id = R.id.productListEmptyAdd;
      Button r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) break missingId;
      id = R.id.productListRecycler;
      RecyclerView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) break missingId;
      id = R.id.productListDeleteSelected;
      Button t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) break missingId;
      id = R.id.productListTools;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) break missingId;
      id = R.id.productListSearchContainer;
      LinearLayout v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) break missingId;
      id = R.id.productListSearch;
      // w is an EditText; a view with this id of another type fails the assignment with
      // ClassCastException, not the missing-view message.
      EditText w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) break missingId;
      id = R.id.productListDeselectAll;
      Button y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) break missingId;
      id = R.id.productListSelectFooter;
      LinearLayout z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) break missingId;
      // Reached only after all twenty-four checks pass; the root must be a LinearLayout.
      return new FragmentProductListBinding((LinearLayout) rootView, A, B, b, c, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, y, z);
    }
    // getResourceName turns the numeric id into the package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
