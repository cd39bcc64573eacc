/*
 * Binds one large layout to typed fields: inflate builds the tree, bind looks up thirty-nine
 * children by id, and the private constructor only copies them in alongside the LinearLayout root.
 * bind checks each lookup before moving on and builds the handle only when all thirty-nine were
 * found, so no field of a returned instance is null. The field list, constructor parameters,
 * lookups and final constructor call all follow the same order, which is what keeps each view in
 * its matching field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the advanced visit search: customer, date range, status, follow-up, colour tags and stars.
 */
public final class VisitSearchBinding {
  /**
   * The root returned by getRoot; bind casts the view it was given to LinearLayout, so the layout
   * root must be of that class.
   */
  private final LinearLayout rootView;

  /**
   * Fields are public and final: callers read views straight from the handle, and nothing here can
   * rebind them to other views after construction.
   */
  public final ImageView ActVisitSearchBack;
  /**
   * ActVisitSearchCustomerLayout and ActVisitSearchCustomerText are separate lookups of different
   * classes, LinearLayout then TextView, second and third in bind.
   */
  public final LinearLayout ActVisitSearchCustomerLayout;
  public final TextView ActVisitSearchCustomerText;
  /**
   * The Failed, Follow, NotFollow and Success groups each pair an ImageView whose name ends in
   * Checkmark with a LinearLayout whose name ends in Layout; the handle records no link between
   * the two, only separate ids.
   */
  public final ImageView ActVisitSearchFailedCheckmark;
  public final LinearLayout ActVisitSearchFailedLayout;
  public final ImageView ActVisitSearchFollowCheckmark;
  public final LinearLayout ActVisitSearchFollowLayout;
  /**
   * The from-date group holds three views, a LinearLayout and two TextViews, and is matched
   * further down by the to-date group with the same three classes.
   */
  public final LinearLayout ActVisitSearchFromDateLayout;
  public final TextView ActVisitSearchFromDateText;
  public final TextView ActVisitSearchFromLabel;
  /**
   * ActVisitSearchNoColor is an ImageView, the same class as the seven numbered tag views, yet it
   * is looked up separately and well before them in bind.
   */
  public final ImageView ActVisitSearchNoColor;
  /**
   * ActVisitSearchNoStar is a LinearLayout with its own ImageView checkmark in the next field,
   * kept apart from the five numbered star entries.
   */
  public final LinearLayout ActVisitSearchNoStar;
  public final ImageView ActVisitSearchNoStarCheckmark;
  public final ImageView ActVisitSearchNotFollowCheckmark;
  public final LinearLayout ActVisitSearchNotFollowLayout;
  /**
   * Five numbered LinearLayouts; bind looks up Star1 to Star5 one after another, before any of the
   * five star checkmarks, so a missing star view is reported ahead of a missing checkmark.
   */
  public final LinearLayout ActVisitSearchStar1;
  public final LinearLayout ActVisitSearchStar2;
  public final LinearLayout ActVisitSearchStar3;
  public final LinearLayout ActVisitSearchStar4;
  public final LinearLayout ActVisitSearchStar5;
  /**
   * Five numbered ImageViews sharing the suffixes 1 to 5 with the star layouts above; the numbers
   * are the only link the handle keeps between them.
   */
  public final ImageView ActVisitSearchStarCheckmark1;
  public final ImageView ActVisitSearchStarCheckmark2;
  public final ImageView ActVisitSearchStarCheckmark3;
  public final ImageView ActVisitSearchStarCheckmark4;
  public final ImageView ActVisitSearchStarCheckmark5;
  /**
   * ActVisitSearchSubmit is typed as TextView rather than Button, so callers get TextView methods
   * only unless they cast.
   */
  public final TextView ActVisitSearchSubmit;
  public final ImageView ActVisitSearchSuccessCheckmark;
  public final LinearLayout ActVisitSearchSuccessLayout;
  /**
   * Seven numbered ImageViews; a caller handling them in bulk has to list the seven fields, since
   * the handle offers no array or list of them.
   */
  public final ImageView ActVisitSearchTag1;
  public final ImageView ActVisitSearchTag2;
  public final ImageView ActVisitSearchTag3;
  public final ImageView ActVisitSearchTag4;
  public final ImageView ActVisitSearchTag5;
  public final ImageView ActVisitSearchTag6;
  public final ImageView ActVisitSearchTag7;
  public final TextView ActVisitSearchTitle;
  /**
   * The to-date group mirrors the from-date group by class, LinearLayout then two TextViews, and
   * its three lookups are the last three in bind.
   */
  public final LinearLayout ActVisitSearchToDateLayout;
  public final TextView ActVisitSearchToDateText;
  public final TextView ActVisitSearchToLabel;

  /**
   * Forty positional parameters, rootView plus one per field, with long runs of the same class; an
   * argument in the wrong slot still compiles and binds the wrong view, so this list, the fields
   * and the call in bind must change together.
   */
  private VisitSearchBinding(LinearLayout rootView, ImageView ActVisitSearchBack, LinearLayout ActVisitSearchCustomerLayout, TextView ActVisitSearchCustomerText, ImageView ActVisitSearchFailedCheckmark, LinearLayout ActVisitSearchFailedLayout, ImageView ActVisitSearchFollowCheckmark, LinearLayout ActVisitSearchFollowLayout, LinearLayout ActVisitSearchFromDateLayout, TextView ActVisitSearchFromDateText, TextView ActVisitSearchFromLabel, ImageView ActVisitSearchNoColor, LinearLayout ActVisitSearchNoStar, ImageView ActVisitSearchNoStarCheckmark, ImageView ActVisitSearchNotFollowCheckmark, LinearLayout ActVisitSearchNotFollowLayout, LinearLayout ActVisitSearchStar1, LinearLayout ActVisitSearchStar2, LinearLayout ActVisitSearchStar3, LinearLayout ActVisitSearchStar4, LinearLayout ActVisitSearchStar5, ImageView ActVisitSearchStarCheckmark1, ImageView ActVisitSearchStarCheckmark2, ImageView ActVisitSearchStarCheckmark3, ImageView ActVisitSearchStarCheckmark4, ImageView ActVisitSearchStarCheckmark5, TextView ActVisitSearchSubmit, ImageView ActVisitSearchSuccessCheckmark, LinearLayout ActVisitSearchSuccessLayout, ImageView ActVisitSearchTag1, ImageView ActVisitSearchTag2, ImageView ActVisitSearchTag3, ImageView ActVisitSearchTag4, ImageView ActVisitSearchTag5, ImageView ActVisitSearchTag6, ImageView ActVisitSearchTag7, TextView ActVisitSearchTitle, LinearLayout ActVisitSearchToDateLayout, TextView ActVisitSearchToDateText, TextView ActVisitSearchToLabel) {
    // Plain assignments only: no lookup, check or listener setup happens here, which keeps all
    // failure handling in bind.
    this.rootView = rootView;
    this.ActVisitSearchBack = ActVisitSearchBack;
    this.ActVisitSearchCustomerLayout = ActVisitSearchCustomerLayout;
    this.ActVisitSearchCustomerText = ActVisitSearchCustomerText;
    this.ActVisitSearchFailedCheckmark = ActVisitSearchFailedCheckmark;
    this.ActVisitSearchFailedLayout = ActVisitSearchFailedLayout;
    this.ActVisitSearchFollowCheckmark = ActVisitSearchFollowCheckmark;
    this.ActVisitSearchFollowLayout = ActVisitSearchFollowLayout;
    this.ActVisitSearchFromDateLayout = ActVisitSearchFromDateLayout;
    this.ActVisitSearchFromDateText = ActVisitSearchFromDateText;
    this.ActVisitSearchFromLabel = ActVisitSearchFromLabel;
    this.ActVisitSearchNoColor = ActVisitSearchNoColor;
    this.ActVisitSearchNoStar = ActVisitSearchNoStar;
    this.ActVisitSearchNoStarCheckmark = ActVisitSearchNoStarCheckmark;
    this.ActVisitSearchNotFollowCheckmark = ActVisitSearchNotFollowCheckmark;
    this.ActVisitSearchNotFollowLayout = ActVisitSearchNotFollowLayout;
    this.ActVisitSearchStar1 = ActVisitSearchStar1;
    this.ActVisitSearchStar2 = ActVisitSearchStar2;
    this.ActVisitSearchStar3 = ActVisitSearchStar3;
    this.ActVisitSearchStar4 = ActVisitSearchStar4;
    this.ActVisitSearchStar5 = ActVisitSearchStar5;
    this.ActVisitSearchStarCheckmark1 = ActVisitSearchStarCheckmark1;
    this.ActVisitSearchStarCheckmark2 = ActVisitSearchStarCheckmark2;
    this.ActVisitSearchStarCheckmark3 = ActVisitSearchStarCheckmark3;
    this.ActVisitSearchStarCheckmark4 = ActVisitSearchStarCheckmark4;
    this.ActVisitSearchStarCheckmark5 = ActVisitSearchStarCheckmark5;
    this.ActVisitSearchSubmit = ActVisitSearchSubmit;
    this.ActVisitSearchSuccessCheckmark = ActVisitSearchSuccessCheckmark;
    this.ActVisitSearchSuccessLayout = ActVisitSearchSuccessLayout;
    this.ActVisitSearchTag1 = ActVisitSearchTag1;
    this.ActVisitSearchTag2 = ActVisitSearchTag2;
    this.ActVisitSearchTag3 = ActVisitSearchTag3;
    this.ActVisitSearchTag4 = ActVisitSearchTag4;
    this.ActVisitSearchTag5 = ActVisitSearchTag5;
    this.ActVisitSearchTag6 = ActVisitSearchTag6;
    this.ActVisitSearchTag7 = ActVisitSearchTag7;
    this.ActVisitSearchTitle = ActVisitSearchTitle;
    this.ActVisitSearchToDateLayout = ActVisitSearchToDateLayout;
    this.ActVisitSearchToDateText = ActVisitSearchToDateText;
    this.ActVisitSearchToLabel = ActVisitSearchToLabel;
  }

  /**
   * Returns the same root instance each time; adding it to a parent is left to the caller unless
   * inflate was asked to attach it.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's own layout_ attributes are not resolved against any
   * container, and nothing is attached.
   */
  public static VisitSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VisitSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root, which bind needs to search;
    // parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.visit_search, parent, false);
    // Attaching happens only on request and dereferences parent, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView by id and yields null when none matches; a
   * view found under an id but of another class fails with ClassCastException at its assignment
   * instead.
   */
  public static VisitSearchBinding bind(View rootView) {
    // id is declared outside the labelled block so its last value survives the break and can name
    // the failing view.
    int id;
    // Any break leaves this block, skipping every later lookup and the return, and lands on the
    // error code below.
    missingId: {
      // Example: for a layout lacking ActVisitSearchTag4, the first thirty-one lookups succeed, id
      // is set to R.id.ActVisitSearchTag4 as the thirty-second, the break skips the last seven,
      // and the exception names that id.
      id = R.id.ActVisitSearchBack;
      ImageView ActVisitSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchBack == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchCustomerLayout;
      LinearLayout ActVisitSearchCustomerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchCustomerLayout == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchCustomerText;
      TextView ActVisitSearchCustomerText = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchCustomerText == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFailedCheckmark;
      ImageView ActVisitSearchFailedCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFailedCheckmark == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFailedLayout;
      LinearLayout ActVisitSearchFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFailedLayout == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFollowCheckmark;
      ImageView ActVisitSearchFollowCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFollowCheckmark == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFollowLayout;
      LinearLayout ActVisitSearchFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFollowLayout == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFromDateLayout;
      LinearLayout ActVisitSearchFromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFromDateLayout == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFromDateText;
      TextView ActVisitSearchFromDateText = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFromDateText == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchFromLabel;
      TextView ActVisitSearchFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchFromLabel == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchNoColor;
      ImageView ActVisitSearchNoColor = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchNoColor == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchNoStar;
      LinearLayout ActVisitSearchNoStar = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchNoStar == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchNoStarCheckmark;
      ImageView ActVisitSearchNoStarCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchNoStarCheckmark == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchNotFollowCheckmark;
      ImageView ActVisitSearchNotFollowCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchNotFollowCheckmark == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchNotFollowLayout;
      LinearLayout ActVisitSearchNotFollowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchNotFollowLayout == null) {
        break missingId;
      }

      // The five star layouts are checked as the sixteenth to twentieth lookups.
      id = R.id.ActVisitSearchStar1;
      LinearLayout ActVisitSearchStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStar1 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStar2;
      LinearLayout ActVisitSearchStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStar2 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStar3;
      LinearLayout ActVisitSearchStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStar3 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStar4;
      LinearLayout ActVisitSearchStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStar4 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStar5;
      LinearLayout ActVisitSearchStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStar5 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStarCheckmark1;
      ImageView ActVisitSearchStarCheckmark1 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStarCheckmark1 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStarCheckmark2;
      ImageView ActVisitSearchStarCheckmark2 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStarCheckmark2 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStarCheckmark3;
      ImageView ActVisitSearchStarCheckmark3 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStarCheckmark3 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStarCheckmark4;
      ImageView ActVisitSearchStarCheckmark4 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStarCheckmark4 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchStarCheckmark5;
      ImageView ActVisitSearchStarCheckmark5 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchStarCheckmark5 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchSubmit;
      TextView ActVisitSearchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchSubmit == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchSuccessCheckmark;
      ImageView ActVisitSearchSuccessCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchSuccessCheckmark == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchSuccessLayout;
      LinearLayout ActVisitSearchSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchSuccessLayout == null) {
        break missingId;
      }

      // Tag lookups are the twenty-ninth to thirty-fifth; a gap in the numbering, such as Tag6
      // missing, stops here even if Tag7 exists.
      id = R.id.ActVisitSearchTag1;
      ImageView ActVisitSearchTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag1 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag2;
      ImageView ActVisitSearchTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag2 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag3;
      ImageView ActVisitSearchTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag3 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag4;
      ImageView ActVisitSearchTag4 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag4 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag5;
      ImageView ActVisitSearchTag5 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag5 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag6;
      ImageView ActVisitSearchTag6 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag6 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTag7;
      ImageView ActVisitSearchTag7 = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTag7 == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchTitle;
      TextView ActVisitSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchTitle == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchToDateLayout;
      LinearLayout ActVisitSearchToDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchToDateLayout == null) {
        break missingId;
      }

      id = R.id.ActVisitSearchToDateText;
      TextView ActVisitSearchToDateText = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchToDateText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-nine checks passed.
      id = R.id.ActVisitSearchToLabel;
      TextView ActVisitSearchToLabel = ViewBindings.findChildViewById(rootView, id);
      if (ActVisitSearchToLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child was found, so a wrong root class
      // surfaces as ClassCastException rather than as a missing-view error.
      return new VisitSearchBinding((LinearLayout) rootView, ActVisitSearchBack, ActVisitSearchCustomerLayout, ActVisitSearchCustomerText, ActVisitSearchFailedCheckmark, ActVisitSearchFailedLayout, ActVisitSearchFollowCheckmark, ActVisitSearchFollowLayout, ActVisitSearchFromDateLayout, ActVisitSearchFromDateText, ActVisitSearchFromLabel, ActVisitSearchNoColor, ActVisitSearchNoStar, ActVisitSearchNoStarCheckmark, ActVisitSearchNotFollowCheckmark, ActVisitSearchNotFollowLayout, ActVisitSearchStar1, ActVisitSearchStar2, ActVisitSearchStar3, ActVisitSearchStar4, ActVisitSearchStar5, ActVisitSearchStarCheckmark1, ActVisitSearchStarCheckmark2, ActVisitSearchStarCheckmark3, ActVisitSearchStarCheckmark4, ActVisitSearchStarCheckmark5, ActVisitSearchSubmit, ActVisitSearchSuccessCheckmark, ActVisitSearchSuccessLayout, ActVisitSearchTag1, ActVisitSearchTag2, ActVisitSearchTag3, ActVisitSearchTag4, ActVisitSearchTag5, ActVisitSearchTag6, ActVisitSearchTag7, ActVisitSearchTitle, ActVisitSearchToDateLayout, ActVisitSearchToDateText, ActVisitSearchToLabel);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown although nothing was dereferenced; code that catches the
    // failure to detect a malformed layout must catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
