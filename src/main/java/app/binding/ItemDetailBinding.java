/*
 * Gives typed, final references to the views of the item_detail layout, so callers reach them
 * through fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or hand an already inflated view straight to
 * bind. bind resolves each id under the given root in a fixed order and passes them to the private
 * constructor, which just stores them, but only when every one was found. The first id that does
 * not resolve stops the process and is reported by resource name in a NullPointerException, so no
 * half-filled instance can exist.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Instances are immutable holders: the class is final, every field is final, and an instance can
 * only be obtained through bind or an inflate overload, so a caller never sees a binding with a
 * null view.
 */
public final class ItemDetailBinding {
  /**
   * Private, so it is reached only through getRoot; it is the same view bind was given, cast to
   * ConstraintLayout, so a root of another type fails in bind before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Resolved from the unnumbered id guideline, while the later guideline fields use guideline2
   * through guideline11 in order.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final Guideline thirdGuideline;

  @NonNull
  public final ConstraintLayout fourthContainer;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final ConstraintLayout fifthContainer;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final ConstraintLayout sixthContainer;

  /**
   * Looked up under seventh_container in bind; the field name does not follow the id, so search
   * the layout for that id when editing this view.
   */
  @NonNull
  public final ConstraintLayout payeeContainer;

  /**
   * Filled from sixth_label, so the layout entry to look for is that id, not one named after the
   * field.
   */
  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final ConstraintLayout eighthContainer;

  @NonNull
  public final Guideline fifthGuideline;

  @NonNull
  public final ConstraintLayout ninthContainer;

  /**
   * This field and the three after it come from eighth_label, ninth_label, tenth_label and
   * eleventh_label in that order; their names do not follow the ids.
   */
  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final TextView settlementLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView addItemLabel;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final Guideline sixthGuideline;

  @NonNull
  public final TextView thirteenthLabel;

  /**
   * Filled from fourteenth_label, between thirteenthLabel and the fifteenth_label view bound to
   * scanQrLabel.
   */
  @NonNull
  public final TextView productListLabel;

  @NonNull
  public final ConstraintLayout tenthContainer;

  /**
   * The only EditText in the binding; the binding holds the reference only, so any text it
   * contains is read from the view itself at the time of the call.
   */
  @NonNull
  public final EditText inputField;

  /**
   * Filled from fifteenth_label, which is why no field named fifteenthLabel exists.
   */
  @NonNull
  public final TextView scanQrLabel;

  @NonNull
  public final TextView sixteenthLabel;

  @NonNull
  public final ConstraintLayout eleventhContainer;

  @NonNull
  public final Guideline seventhGuideline;

  @NonNull
  public final TextView seventeenthLabel;

  @NonNull
  public final ConstraintLayout twelfthContainer;

  @NonNull
  public final Guideline eighthGuideline;

  @NonNull
  public final ConstraintLayout thirteenthContainer;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView eighteenthLabel;

  @NonNull
  public final TextView nineteenthLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout fourteenthContainer;

  @NonNull
  public final TextView twentiethLabel;

  @NonNull
  public final Guideline ninthGuideline;

  @NonNull
  public final TextView twentyFirstLabel;

  @NonNull
  public final Guideline tenthGuideline;

  /**
   * Declared as AutofitTextView, so the view with id titleText must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView titleText;

  @NonNull
  public final ConstraintLayout fifteenthContainer;

  @NonNull
  public final ImageView fifthImage;

  /**
   * Filled from twenty_second_label, which is why the fields jump from twentyFirstLabel to
   * twentyThirdLabel.
   */
  @NonNull
  public final TextView customerHintLabel;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ConstraintLayout sixteenthContainer;

  @NonNull
  public final TextView twentyThirdLabel;

  @NonNull
  public final ConstraintLayout seventeenthContainer;

  @NonNull
  public final TextView twentyFourthLabel;

  @NonNull
  public final ConstraintLayout eighteenthContainer;

  @NonNull
  public final Guideline eleventhGuideline;

  @NonNull
  public final TextView twentyFifthLabel;

  private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView primaryImage,
      @NonNull ImageView secondaryImage, @NonNull ConstraintLayout firstContainer,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull Guideline firstGuideline, @NonNull TextView thirdLabel,
      @NonNull ImageView thirdImage, @NonNull TextView fourthLabel,
      @NonNull ConstraintLayout secondContainer, @NonNull Guideline secondGuideline,
      @NonNull ConstraintLayout thirdContainer, @NonNull Guideline thirdGuideline,
      @NonNull ConstraintLayout fourthContainer, @NonNull TextView fifthLabel,
      @NonNull ConstraintLayout fifthContainer, @NonNull Guideline fourthGuideline,
      @NonNull ConstraintLayout sixthContainer, @NonNull ConstraintLayout payeeContainer,
      @NonNull TextView dueDateLabel, @NonNull TextView seventhLabel,
      @NonNull ConstraintLayout eighthContainer, @NonNull Guideline fifthGuideline,
      @NonNull ConstraintLayout ninthContainer, @NonNull TextView numberLabel,
      @NonNull TextView settlementLabel, @NonNull TextView taxLabel, @NonNull TextView addItemLabel,
      @NonNull LinearLayout linearContainer, @NonNull TextView twelfthLabel,
      @NonNull Guideline sixthGuideline, @NonNull TextView thirteenthLabel,
      @NonNull TextView productListLabel, @NonNull ConstraintLayout tenthContainer,
      @NonNull EditText inputField, @NonNull TextView scanQrLabel,
      @NonNull TextView sixteenthLabel, @NonNull ConstraintLayout eleventhContainer,
      @NonNull Guideline seventhGuideline, @NonNull TextView seventeenthLabel,
      @NonNull ConstraintLayout twelfthContainer, @NonNull Guideline eighthGuideline,
      @NonNull ConstraintLayout thirteenthContainer, @NonNull ImageView fourthImage,
      @NonNull TextView eighteenthLabel, @NonNull TextView nineteenthLabel,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout fourteenthContainer,
      @NonNull TextView twentiethLabel, @NonNull Guideline ninthGuideline,
      @NonNull TextView twentyFirstLabel, @NonNull Guideline tenthGuideline,
      @NonNull AutofitTextView titleText, @NonNull ConstraintLayout fifteenthContainer,
      @NonNull ImageView fifthImage, @NonNull TextView customerHintLabel,
      @NonNull ImageView sixthImage, @NonNull ConstraintLayout sixteenthContainer,
      @NonNull TextView twentyThirdLabel, @NonNull ConstraintLayout seventeenthContainer,
      @NonNull TextView twentyFourthLabel, @NonNull ConstraintLayout eighteenthContainer,
      @NonNull Guideline eleventhGuideline, @NonNull TextView twentyFifthLabel) {
    // Plain reference assignments in parameter order; the views stay where they are in their
    // hierarchy.
    this.rootView = rootView;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.firstContainer = firstContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstGuideline = firstGuideline;
    this.thirdLabel = thirdLabel;
    this.thirdImage = thirdImage;
    this.fourthLabel = fourthLabel;
    this.secondContainer = secondContainer;
    this.secondGuideline = secondGuideline;
    this.thirdContainer = thirdContainer;
    this.thirdGuideline = thirdGuideline;
    this.fourthContainer = fourthContainer;
    this.fifthLabel = fifthLabel;
    this.fifthContainer = fifthContainer;
    this.fourthGuideline = fourthGuideline;
    this.sixthContainer = sixthContainer;
    this.payeeContainer = payeeContainer;
    this.dueDateLabel = dueDateLabel;
    this.seventhLabel = seventhLabel;
    this.eighthContainer = eighthContainer;
    this.fifthGuideline = fifthGuideline;
    this.ninthContainer = ninthContainer;
    this.numberLabel = numberLabel;
    this.settlementLabel = settlementLabel;
    this.taxLabel = taxLabel;
    this.addItemLabel = addItemLabel;
    this.linearContainer = linearContainer;
    this.twelfthLabel = twelfthLabel;
    this.sixthGuideline = sixthGuideline;
    this.thirteenthLabel = thirteenthLabel;
    this.productListLabel = productListLabel;
    this.tenthContainer = tenthContainer;
    this.inputField = inputField;
    this.scanQrLabel = scanQrLabel;
    this.sixteenthLabel = sixteenthLabel;
    this.eleventhContainer = eleventhContainer;
    this.seventhGuideline = seventhGuideline;
    this.seventeenthLabel = seventeenthLabel;
    this.twelfthContainer = twelfthContainer;
    this.eighthGuideline = eighthGuideline;
    this.thirteenthContainer = thirteenthContainer;
    this.fourthImage = fourthImage;
    this.eighteenthLabel = eighteenthLabel;
    this.nineteenthLabel = nineteenthLabel;
    this.scrollView = scrollView;
    this.fourteenthContainer = fourteenthContainer;
    this.twentiethLabel = twentiethLabel;
    this.ninthGuideline = ninthGuideline;
    this.twentyFirstLabel = twentyFirstLabel;
    this.tenthGuideline = tenthGuideline;
    this.titleText = titleText;
    this.fifteenthContainer = fifteenthContainer;
    this.fifthImage = fifthImage;
    this.customerHintLabel = customerHintLabel;
    this.sixthImage = sixthImage;
    this.sixteenthContainer = sixteenthContainer;
    this.twentyThirdLabel = twentyThirdLabel;
    this.seventeenthContainer = seventeenthContainer;
    this.twentyFourthLabel = twentyFourthLabel;
    this.eighteenthContainer = eighteenthContainer;
    this.eleventhGuideline = eleventhGuideline;
    this.twentyFifthLabel = twentyFifthLabel;
  }

  /**
   * Returns the same object bind received; after inflate(inflater) it has no parent yet, so the
   * caller must attach it somewhere for it to be shown.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached;
   * the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: the parent still supplies layout params for the root,
    // but inflate then returns the inflated root rather than the parent, which is the view bind
    // must receive. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      // Appends root as the last child of parent, using the layout params produced during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the ids below, not only
   * one built by inflate; the lookups search below the root, so the views may sit at any depth.
   */
  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A labeled block: each failed lookup breaks out of it, skipping the return, so control falls
    // through to the throw with id still holding the id that failed.
    missingId: {
      id = R.id.primary_image;
      // For example, if primary_image is present but secondary_image is not, this lookup succeeds,
      // the next returns null, id is left at R.id.secondary_image and the message ends in
      // id/secondary_image.
      ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryImage == null) {
        break missingId;
      }

      // Order decides only which missing id is reported: with two ids absent, the earlier one in
      // this sequence is named and the later lookups never run.
      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.first_container;
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.second_container;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.third_container;
      ConstraintLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      id = R.id.fourth_container;
      ConstraintLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.fifth_label;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.fifth_container;
      ConstraintLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

      id = R.id.sixth_container;
      ConstraintLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      // Here the id and the local name part ways: seventh_container fills payeeContainer, and the
      // following lookups likewise bind numbered ids to named fields.
      id = R.id.seventh_container;
      ConstraintLayout payeeContainer = ViewBindings.findChildViewById(rootView, id);
      if (payeeContainer == null) {
        break missingId;
      }

      id = R.id.sixth_label;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.seventh_label;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = R.id.eighth_container;
      ConstraintLayout eighthContainer = ViewBindings.findChildViewById(rootView, id);
      if (eighthContainer == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline fifthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fifthGuideline == null) {
        break missingId;
      }

      id = R.id.ninth_container;
      ConstraintLayout ninthContainer = ViewBindings.findChildViewById(rootView, id);
      if (ninthContainer == null) {
        break missingId;
      }

      id = R.id.eighth_label;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.ninth_label;
      TextView settlementLabel = ViewBindings.findChildViewById(rootView, id);
      if (settlementLabel == null) {
        break missingId;
      }

      id = R.id.tenth_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.eleventh_label;
      TextView addItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (addItemLabel == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.twelfth_label;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline sixthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sixthGuideline == null) {
        break missingId;
      }

      id = R.id.thirteenth_label;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = R.id.fourteenth_label;
      TextView productListLabel = ViewBindings.findChildViewById(rootView, id);
      if (productListLabel == null) {
        break missingId;
      }

      id = R.id.tenth_container;
      ConstraintLayout tenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenthContainer == null) {
        break missingId;
      }

      // Each lookup assigns to a typed local, so a view with this id that is not an EditText
      // throws ClassCastException here rather than the missing-view exception; the same holds for
      // every typed local in this block.
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.fifteenth_label;
      TextView scanQrLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanQrLabel == null) {
        break missingId;
      }

      id = R.id.sixteenth_label;
      TextView sixteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthLabel == null) {
        break missingId;
      }

      id = R.id.eleventh_container;
      ConstraintLayout eleventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (eleventhContainer == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline seventhGuideline = ViewBindings.findChildViewById(rootView, id);
      if (seventhGuideline == null) {
        break missingId;
      }

      id = R.id.seventeenth_label;
      TextView seventeenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthLabel == null) {
        break missingId;
      }

      id = R.id.twelfth_container;
      ConstraintLayout twelfthContainer = ViewBindings.findChildViewById(rootView, id);
      if (twelfthContainer == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline eighthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eighthGuideline == null) {
        break missingId;
      }

      id = R.id.thirteenth_container;
      ConstraintLayout thirteenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthContainer == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.eighteenth_label;
      TextView eighteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthLabel == null) {
        break missingId;
      }

      id = R.id.nineteenth_label;
      TextView nineteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (nineteenthLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.fourteenth_container;
      ConstraintLayout fourteenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthContainer == null) {
        break missingId;
      }

      id = R.id.twentieth_label;
      TextView twentiethLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentiethLabel == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline ninthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (ninthGuideline == null) {
        break missingId;
      }

      id = R.id.twenty_first_label;
      TextView twentyFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentyFirstLabel == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline tenthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tenthGuideline == null) {
        break missingId;
      }

      id = R.id.titleText;
      AutofitTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fifteenth_container;
      ConstraintLayout fifteenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthContainer == null) {
        break missingId;
      }

      id = R.id.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.twenty_second_label;
      TextView customerHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerHintLabel == null) {
        break missingId;
      }

      id = R.id.sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.sixteenth_container;
      ConstraintLayout sixteenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthContainer == null) {
        break missingId;
      }

      id = R.id.twenty_third_label;
      TextView twentyThirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentyThirdLabel == null) {
        break missingId;
      }

      id = R.id.seventeenth_container;
      ConstraintLayout seventeenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthContainer == null) {
        break missingId;
      }

      id = R.id.twenty_fourth_label;
      TextView twentyFourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourthLabel == null) {
        break missingId;
      }

      id = R.id.eighteenth_container;
      ConstraintLayout eighteenthContainer = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthContainer == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline eleventhGuideline = ViewBindings.findChildViewById(rootView, id);
      if (eleventhGuideline == null) {
        break missingId;
      }

      id = R.id.twenty_fifth_label;
      TextView twentyFifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twentyFifthLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root cast runs last, so a root
      // that is not a ConstraintLayout throws ClassCastException here, after all ids were found.
      return new ItemDetailBinding((ConstraintLayout) rootView, primaryImage, secondaryImage,
          firstContainer, firstLabel, secondLabel, firstGuideline, thirdLabel, thirdImage,
          fourthLabel, secondContainer, secondGuideline, thirdContainer, thirdGuideline,
          fourthContainer, fifthLabel, fifthContainer, fourthGuideline, sixthContainer,
          payeeContainer, dueDateLabel, seventhLabel, eighthContainer, fifthGuideline,
          ninthContainer, numberLabel, settlementLabel, taxLabel, addItemLabel, linearContainer,
          twelfthLabel, sixthGuideline, thirteenthLabel, productListLabel, tenthContainer,
          inputField, scanQrLabel, sixteenthLabel, eleventhContainer, seventhGuideline,
          seventeenthLabel, twelfthContainer, eighthGuideline, thirteenthContainer, fourthImage,
          eighteenthLabel, nineteenthLabel, scrollView, fourteenthContainer, twentiethLabel,
          ninthGuideline, twentyFirstLabel, tenthGuideline, titleText, fifteenthContainer,
          fifthImage, customerHintLabel, sixthImage, sixteenthContainer, twentyThirdLabel,
          seventeenthContainer, twentyFourthLabel, eighteenthContainer, eleventhGuideline,
          twentyFifthLabel);
    }
    // getResourceName gives the package:type/entry form, so the message names the failing id as
    // declared in resources rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null: callers get a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
