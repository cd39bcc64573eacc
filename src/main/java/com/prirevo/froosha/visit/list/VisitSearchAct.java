/*
 * Visit search filter screen: each tap changes one field of a single CustomerFilter and redraws
 * the view that shows that field. Color tags are kept as a set of view tag strings and star
 * ratings as levels 0 to 5. The success, failed, follow and not-follow rows flip booleans, the two
 * date pickers store day bounds, and a ListAct launched with Type 1 supplies a customer id.
 * onCreate must assign the binding before bindClickListeners runs, since the handlers that redraw
 * views read it. Submit returns the whole filter to the caller as Gson JSON under
 * "VisitSearchModel" with result code -1 (RESULT_OK).
 */
package com.prirevo.froosha.visit.list;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.VisitSearchBinding;

import app.util.DigitConverter;

import kotlin.Unit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirevo.froosha.a_global.ListAct;
import com.prirevo.froosha.app.BaseAct;

import app.visit.CustomerFilter;

import app.contacts.Customer;

import app.datepicker.DatePickerDialog;

import app.text.StringResolver;

import app.date.DateFormatter;

import app.date.DateValue;

import kotlin.jvm.internal.Intrinsics;

public final class VisitSearchAct extends BaseAct {
   /**
    * The one filter state that all handlers edit, created fresh with the activity and serialized
    * whole on submit.
    */
   private final CustomerFilter filterModel;
   /**
    * Assigned in onCreate; every read checks it and throws UninitializedPropertyAccessException
    * while it is still null.
    */
   private VisitSearchBinding binding;
   /**
    * Registered during construction, so it exists before the activity starts, as
    * registerForActivityResult requires; its callback is onCustomerPicked.
    */
   private final ActivityResultLauncher<Intent> customerPicker;
   /**
    * Shared by both date callbacks with the pattern "l d F Y"; its output is then passed through
    * DigitConverter before display.
    */
   private final DateFormatter dateFormatter;

   public VisitSearchAct() {
      this.filterModel = new CustomerFilter();
      this.dateFormatter = new DateFormatter("l d F Y");
      ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCustomerPicked(this, result));
      this.customerPicker = launcher;
   }

   /**
    * Wires each tappable view to its handler. Every lookup re-reads the binding field and fails
    * fast if onCreate has not set it yet, so this must run after inflation.
    */
   private final void bindClickListeners() {
      VisitSearchBinding first = this.binding;
      VisitSearchBinding lastBinding = null;
      VisitSearchBinding current;
      if (first == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      } else {
         current = first;
      }

      // The seven color tags and the no-color view all route to toggleTag, each passing its own
      // ImageView.
      current.ActVisitSearchTag7.setOnClickListener(view -> onTag7Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag6.setOnClickListener(view -> onTag6Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag5.setOnClickListener(view -> onTag5Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag4.setOnClickListener(view -> onTag4Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag3.setOnClickListener(view -> onTag3Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag2.setOnClickListener(view -> onTag2Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchTag1.setOnClickListener(view -> onTag1Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchNoColor.setOnClickListener(view -> onNoColorClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // The customer and date rows open pickers; their results arrive later in onCustomerPicked
      // and the date callbacks, not in these listeners.
      current.ActVisitSearchCustomerLayout.setOnClickListener(view -> onCustomerClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchFromDateLayout.setOnClickListener(view -> onFromDateClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchToDateLayout.setOnClickListener(view -> onToDateClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // Each of these rows flips one boolean in the filter and redraws its own checkmark.
      current.ActVisitSearchSuccessLayout.setOnClickListener(view -> onSuccessClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchFailedLayout.setOnClickListener(view -> onFailedClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchFollowLayout.setOnClickListener(view -> onFollowClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // The star rows pass their level to toggleStar: 0 for the no-star row, 1 to 5 for the
      // others.
      current.ActVisitSearchNoStar.setOnClickListener(view -> onNoStarClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchStar1.setOnClickListener(view -> onStar1Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchStar2.setOnClickListener(view -> onStar2Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchStar3.setOnClickListener(view -> onStar3Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchStar4.setOnClickListener(view -> onStar4Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchStar5.setOnClickListener(view -> onStar5Click(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // Submit hands the filter back to the caller and closes the screen.
      current.ActVisitSearchSubmit.setOnClickListener(view -> onSubmitClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchNotFollowLayout.setOnClickListener(view -> onNotFlowClick(this, view));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         lastBinding = current;
      }

      // Back closes the screen without returning the filter.
      lastBinding.ActVisitSearchBack.setOnClickListener(view -> onBackClick(this, view));
   }

   /**
    * Handled like any color tag: the view's tag string is what gets added to or removed from the
    * color set.
    */
   private static final void onNoColorClick(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView noColor = current.ActVisitSearchNoColor;
      Intrinsics.checkNotNullExpressionValue(noColor, "ActVisitSearchNoColor");
      activity.toggleTag(noColor);
   }

   /**
    * Opens ListAct with Type 1; the pick comes back through customerPicker to onCustomerPicked.
    */
   private static final void onCustomerClick(VisitSearchAct activity, View view) {
      ActivityResultLauncher<Intent> launcher = activity.customerPicker;
      Intent intent = new Intent(activity, ListAct.class);
      intent.putExtra("Type", 1);
      launcher.launch(intent);
   }

   private static final void onFromDateClick(VisitSearchAct activity, View view) {
      // The dialog is seeded with the filter's current from date, so reopening it starts at the
      // last stored value.
      Dialog dialog = new DatePickerDialog(activity, 2, activity.filterModel.getFromDate(), pDate -> onFromDatePicked(activity, (DateValue) pDate));
      dialog.show();
   }

   /**
    * Stores the start of the picked day, so the lower bound takes in that whole first day. The
    * label shows the formatted picked date, not the stored timestamp.
    */
   private static final Unit onFromDatePicked(VisitSearchAct activity, DateValue pDate) {
      Intrinsics.checkNotNullParameter(pDate, "pDate");
      activity.filterModel.setFromDate(pDate.startOfDay().getTime());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      TextView fromDateText = current.ActVisitSearchFromDateText;
      fromDateText.setText(DigitConverter.Companion.convert(activity.dateFormatter.format(pDate)));
      return Unit.INSTANCE;
   }

   /**
    * Same as the from picker but seeded with the to date. Any exception thrown by show is caught
    * and dropped, so the screen stays as it was.
    */
   private static final void onToDateClick(VisitSearchAct activity, View view) {
      Dialog dialog = new DatePickerDialog(activity, 2, activity.filterModel.getToDate(), pDate -> onToDatePicked(activity, (DateValue) pDate));

      try {
         dialog.show();
      } catch (Exception ignored) {
      }

   }

   /**
    * Stores the end of the picked day, so visits late on the last day still fall inside the range.
    * For example, picking the same day in both dialogs gives a range that covers that entire day.
    */
   private static final Unit onToDatePicked(VisitSearchAct activity, DateValue pDate) {
      Intrinsics.checkNotNullParameter(pDate, "pDate");
      activity.filterModel.setToDate(pDate.endOfDay().getTime());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      TextView toDateText = current.ActVisitSearchToDateText;
      toDateText.setText(DigitConverter.Companion.convert(activity.dateFormatter.format(pDate)));
      return Unit.INSTANCE;
   }

   /**
    * Flips the success flag, then reads it back to choose the image. If the flag was false, it
    * becomes true and the on image is shown; another tap reverts both.
    */
   private static final void onSuccessClick(VisitSearchAct activity, View view) {
      CustomerFilter filterModel = activity.filterModel;
      filterModel.setSuccess(!filterModel.isSuccess());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      // 2131231078 is the image used when an item is on and 2131231169 when it is off, the same
      // pair that toggleStar uses.
      current.ActVisitSearchSuccessCheckmark.setImageResource(activity.filterModel.isSuccess() ? 2131231078 : 2131231169);
   }

   /**
    * Same flip-and-redraw pattern, applied to the failed flag.
    */
   private static final void onFailedClick(VisitSearchAct activity, View view) {
      CustomerFilter filterModel = activity.filterModel;
      filterModel.setFailed(!filterModel.isFailed());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchFailedCheckmark.setImageResource(activity.filterModel.isFailed() ? 2131231078 : 2131231169);
   }

   /**
    * Same flip-and-redraw pattern, applied to the follow flag through hasFollow/setFollow.
    */
   private static final void onFollowClick(VisitSearchAct activity, View view) {
      CustomerFilter filterModel = activity.filterModel;
      filterModel.setFollow(!filterModel.hasFollow());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchFollowCheckmark.setImageResource(activity.filterModel.hasFollow() ? 2131231078 : 2131231169);
   }

   /**
    * The no-star row counts as level 0 in the star set, so it can be selected together with real
    * star levels.
    */
   private static final void onNoStarClick(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchNoStarCheckmark;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchNoStarCheckmark");
      activity.toggleStar(checkmark, 0);
   }

   /**
    * Levels 1 to 5 follow the onNoStarClick pattern, each with its own checkmark view and level
    * number.
    */
   private static final void onStar1Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchStarCheckmark1;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchStarCheckmark1");
      activity.toggleStar(checkmark, 1);
   }

   /**
    * Level 2 of the star set.
    */
   private static final void onStar2Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchStarCheckmark2;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchStarCheckmark2");
      activity.toggleStar(checkmark, 2);
   }

   /**
    * Level 3 of the star set.
    */
   private static final void onStar3Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchStarCheckmark3;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchStarCheckmark3");
      activity.toggleStar(checkmark, 3);
   }

   /**
    * Level 4 of the star set.
    */
   private static final void onStar4Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchStarCheckmark4;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchStarCheckmark4");
      activity.toggleStar(checkmark, 4);
   }

   /**
    * Level 5 of the star set.
    */
   private static final void onStar5Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView checkmark = current.ActVisitSearchStarCheckmark5;
      Intrinsics.checkNotNullExpressionValue(checkmark, "ActVisitSearchStarCheckmark5");
      activity.toggleStar(checkmark, 5);
   }

   /**
    * Serializes the whole filter with Gson against CustomerFilter's declared type, untouched
    * defaults included. The caller reads the JSON string from the "VisitSearchModel" extra.
    */
   private static final void onSubmitClick(VisitSearchAct activity, View view) {
      Intent intent = new Intent();
      Gson gson = new Gson();
      intent.putExtra("VisitSearchModel", gson.toJson(activity.filterModel, CustomerFilter.class));
      activity.setResult(-1, intent);
      activity.finish();
   }

   /**
    * Same flip-and-redraw pattern, applied to the not-follow flag through hasNotFlow/setNotFlow.
    */
   private static final void onNotFlowClick(VisitSearchAct activity, View view) {
      CustomerFilter filterModel = activity.filterModel;
      filterModel.setNotFlow(!filterModel.hasNotFlow());
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.ActVisitSearchNotFollowCheckmark.setImageResource(activity.filterModel.hasNotFlow() ? 2131231078 : 2131231169);
   }

   /**
    * Finishes without calling setResult, so the caller gets RESULT_CANCELED and no filter.
    */
   private static final void onBackClick(VisitSearchAct activity, View view) {
      activity.finish();
   }

   /**
    * Each color tag handler passes its own view; the value stored in the filter is that view's tag
    * string, not its id.
    */
   private static final void onTag7Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag7;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag7");
      activity.toggleTag(colorTag);
   }

   private static final void onTag6Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag6;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag6");
      activity.toggleTag(colorTag);
   }

   private static final void onTag5Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag5;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag5");
      activity.toggleTag(colorTag);
   }

   private static final void onTag4Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag4;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag4");
      activity.toggleTag(colorTag);
   }

   private static final void onTag3Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag3;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag3");
      activity.toggleTag(colorTag);
   }

   private static final void onTag2Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag2;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag2");
      activity.toggleTag(colorTag);
   }

   private static final void onTag1Click(VisitSearchAct activity, View view) {
      VisitSearchBinding current = activity.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ImageView colorTag = current.ActVisitSearchTag1;
      Intrinsics.checkNotNullExpressionValue(colorTag, "ActVisitSearchTag1");
      activity.toggleTag(colorTag);
   }

   /**
    * Changes nothing unless the result code is -1 (RESULT_OK) and data is present, so a cancelled
    * pick keeps the previous customer.
    */
   private static final void onCustomerPicked(VisitSearchAct activity, ActivityResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      if (result.getResultCode() == -1) {
         Intent data = result.getData();
         if (data != null) {
            // A missing Customer_ID extra gives 0, which is stored and looked up like any other
            // id.
            int customerId = data.getIntExtra("Customer_ID", 0);
            VisitSearchBinding checked = null;
            activity.filterModel.setCustomerId(customerId);
            Customer customer = Customer.Companion.findById(customerId);
            VisitSearchBinding current = activity.binding;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
               checked = current;
            }

            // The row shows the customer's name, while the filter keeps only the id.
            checked.ActVisitSearchCustomerText.setText(customer.getName());
         }
      }

   }

   /**
    * Membership in the star collection sets the direction. If the level is present, it is removed
    * and the off image is shown; if absent, it is added and the on image is shown. Tapping level 3
    * twice adds 3 and then removes it, leaving the collection as before.
    */
   private final void toggleStar(ImageView startTag, int tag) {
      if (this.filterModel.getStars().contains(tag)) {
         // Boxing selects remove(Object), so the level is removed by value rather than by
         // position.
         this.filterModel.getStars().remove(Integer.valueOf(tag));
         startTag.setImageResource(2131231169);
      } else {
         this.filterModel.getStars().add(tag);
         startTag.setImageResource(2131231078);
      }
   }

   // Selected color tags are shown larger and fully opaque.
   private final void toggleTag(ImageView tag) {
      // Both layouts get the same left margin from dimension resources; only the square size
      // differs between selected and unselected.
      int unselectedSize = (int)this.getResources().getDimension(2131165756);
      int selectedSize = (int)this.getResources().getDimension(2131165757);
      // Fresh layout params are built on every call and replace whatever the view had before.
      ViewGroup.MarginLayoutParams unselectedParams = new LinearLayout.LayoutParams(unselectedSize, unselectedSize);
      unselectedParams.setMargins((int)this.getResources().getDimension(2131165755), 0, 0, 0);
      ViewGroup.MarginLayoutParams selectedParams = new LinearLayout.LayoutParams(selectedSize, selectedSize);
      selectedParams.setMargins((int)this.getResources().getDimension(2131165755), 0, 0, 0);
      // The view's tag string is the key in the color set, so views sharing a tag string would
      // share one entry.
      if (this.filterModel.getColors().contains(tag.getTag().toString())) {
         tag.setLayoutParams(unselectedParams);
         // Deselected tags go back to the smaller size at half opacity.
         tag.setAlpha(0.5F);
         this.filterModel.getColors().remove(tag.getTag().toString());
      } else {
         tag.setLayoutParams(selectedParams);
         tag.setAlpha(1.0F);
         this.filterModel.getColors().add(tag.getTag().toString());
      }

   }

   /**
    * Called through BaseAct; fills the title and both date labels from string resources, formatted
    * by StringResolver as a title or a label.
    */
   @Override
   public void refreshState() {
      VisitSearchBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      TextView title = current.ActVisitSearchTitle;
      StringResolver resolver = StringResolver.INSTANCE;
      String titleText = this.getResources().getString(2131821933);
      Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
      title.setText(resolver.asTitle(titleText));
      VisitSearchBinding checked = null;
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      TextView label = current.ActVisitSearchFromLabel;
      String labelText = this.getResources().getString(2131821935);
      Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
      label.setText(resolver.asLabel(labelText));
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         checked = current;
      }

      label = checked.ActVisitSearchToLabel;
      labelText = this.getResources().getString(2131821935);
      Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
      label.setText(resolver.asLabel(labelText));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // super.onCreate runs first, then the layout is inflated and set; bindClickListeners must
      // come after the binding is assigned or its first lookup throws.
      super.onCreate(savedInstanceState);
      VisitSearchBinding inflated = VisitSearchBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         inflated = null;
      }

      this.setContentView(inflated.getRoot());
      this.bindClickListeners();
   }
}
