/*
 * Binds the customer_report layout to typed fields: inflate builds the view tree and hands it to
 * bind, which looks up each required child by id, so a caller gets either every view or an
 * exception. The root must be a ScrollView, because bind casts it. Bindings come only from bind,
 * and their fields never change after creation.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the customer's report tab: period, invoice and visit figures, share and PDF buttons.
 */
public final class CustomerReportBinding {
  /**
   * The inflated tree's root, handed out by getRoot.
   */
  private final ScrollView rootView;

  /**
   * Each of these is a TextView found under the root; none is null once bind has returned.
   */
  public final TextView btnExport;
  public final TextView btnShareDetailed;
  public final TextView btnShareShort;
  public final TextView txtAverageStars;
  public final TextView txtFailed;
  public final TextView txtFollowUp;
  public final TextView txtFooter;
  public final TextView txtHalfPaid;
  public final TextView txtNotPaid;
  public final TextView txtPaid;
  public final TextView txtPeriod;
  public final TextView txtSuccess;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private CustomerReportBinding(ScrollView rootView, TextView btnExport, TextView btnShareDetailed, TextView btnShareShort, TextView txtAverageStars, TextView txtFailed, TextView txtFollowUp, TextView txtFooter, TextView txtHalfPaid, TextView txtNotPaid, TextView txtPaid, TextView txtPeriod, TextView txtSuccess) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.btnShareDetailed = btnShareDetailed;
    this.btnShareShort = btnShareShort;
    this.txtAverageStars = txtAverageStars;
    this.txtFailed = txtFailed;
    this.txtFollowUp = txtFollowUp;
    this.txtFooter = txtFooter;
    this.txtHalfPaid = txtHalfPaid;
    this.txtNotPaid = txtNotPaid;
    this.txtPaid = txtPaid;
    this.txtPeriod = txtPeriod;
    this.txtSuccess = txtSuccess;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from a container are not applied to the root.
   */
  public static CustomerReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; it is added afterwards only when attachToParent
   * is true, and in that case parent must be non-null because addView is called on it.
   */
  public static CustomerReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve views in field order; the first one missing ends the search.
   */
  public static CustomerReportBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the exception
    // below.
    missingId: {
      id = R.id.btnExport;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnShareDetailed;
      TextView btnShareDetailed = ViewBindings.findChildViewById(rootView, id);
      if (btnShareDetailed == null) {
        break missingId;
      }

      id = R.id.btnShareShort;
      TextView btnShareShort = ViewBindings.findChildViewById(rootView, id);
      if (btnShareShort == null) {
        break missingId;
      }

      id = R.id.txtAverageStars;
      TextView txtAverageStars = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageStars == null) {
        break missingId;
      }

      id = R.id.txtFailed;
      TextView txtFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtFailed == null) {
        break missingId;
      }

      id = R.id.txtFollowUp;
      TextView txtFollowUp = ViewBindings.findChildViewById(rootView, id);
      if (txtFollowUp == null) {
        break missingId;
      }

      id = R.id.txtFooter;
      TextView txtFooter = ViewBindings.findChildViewById(rootView, id);
      if (txtFooter == null) {
        break missingId;
      }

      id = R.id.txtHalfPaid;
      TextView txtHalfPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtHalfPaid == null) {
        break missingId;
      }

      id = R.id.txtNotPaid;
      TextView txtNotPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtNotPaid == null) {
        break missingId;
      }

      id = R.id.txtPaid;
      TextView txtPaid = ViewBindings.findChildViewById(rootView, id);
      if (txtPaid == null) {
        break missingId;
      }

      id = R.id.txtPeriod;
      TextView txtPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPeriod == null) {
        break missingId;
      }

      id = R.id.txtSuccess;
      TextView txtSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccess == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new CustomerReportBinding((ScrollView) rootView, btnExport, btnShareDetailed, btnShareShort, txtAverageStars, txtFailed, txtFollowUp, txtFooter, txtHalfPaid, txtNotPaid, txtPaid, txtPeriod, txtSuccess);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing txtPaid
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
