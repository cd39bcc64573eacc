/*
 * Binds the profile_form layout. bind looks up 41 required children in one fixed sequence and
 * passes them, with the root, to the private constructor. Most are cast to TextView or
 * ConstraintLayout; the rest are two EditTexts, three SwitchMaterials, one AutoCompleteTextView,
 * one ScrollView, one ImageView and an uncast View. A missing child stops bind at that lookup and
 * raises an exception naming its id, so callers only ever get a fully populated binding.
 */
package app.binding;

import com.prirevo.froosha.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;


public final class ProfileFormBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * container is the ConstraintLayout with id aboutCard; value and hint are the TextViews
   * aboutTitle and aboutTitleLabel.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView value;

  /**
   * One of two EditText fields, bound to aboutInfo; the other is inputField, bound to
   * addLocationInput.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ConstraintLayout section;

  @NonNull
  public final TextView note;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ConstraintLayout block;

  /**
   * primaryText, secondaryText and tertiaryText map to noAppText1, noAppText2 and noAppText3, in
   * that order.
   */
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Bound to blockedActivityLabel and cast to ConstraintLayout, so the layout must declare that id
   * as a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout strip;

  @NonNull
  public final TextView extra;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView summary;

  /**
   * Bound to the ConstraintLayout with id time.
   */
  @NonNull
  public final ConstraintLayout box;

  /**
   * The only AutoCompleteTextView, bound to dropdownSelect.
   */
  @NonNull
  public final AutoCompleteTextView dropdown;

  @NonNull
  public final TextView tag;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final TextView badge;

  /**
   * A TextView bound to exceptionDropDown; footerTitle and footerValue further down are separate
   * views (aboutVersion and appCount).
   */
  @NonNull
  public final TextView footer;

  @NonNull
  public final ConstraintLayout toggleRow;

  /**
   * One of three SwitchMaterial fields: toggle (latestNotificationSwitch), switchOne
   * (blockAppsSystemRulesButton) and switchTwo (leaseTimeButton).
   */
  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final TextView toggleLabel;

  /**
   * ScrollView bound to exceptionScroll.
   */
  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final ConstraintLayout optionRow;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  @NonNull
  public final ConstraintLayout switchRow;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final ConstraintLayout switchRowTwo;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerValue;

  /**
   * A plain View found under id divider. The lookup searches only below this binding's own root,
   * so it is not the divider view of another inflated layout.
   */
  @NonNull
  public final View divider;

  /**
   * Called only from bind, after all 41 lookups returned non-null views. The argument order must
   * match this parameter list: many parameters share a type, so a swapped argument still compiles
   * but fills the wrong field.
   */
  private ProfileFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull ConstraintLayout container, @NonNull TextView value,
      @NonNull EditText input, @NonNull TextView hint, @NonNull ConstraintLayout row,
      @NonNull TextView caption, @NonNull ConstraintLayout wrapper, @NonNull EditText inputField,
      @NonNull ConstraintLayout section, @NonNull TextView note, @NonNull ConstraintLayout panel,
      @NonNull ConstraintLayout block, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
      @NonNull ConstraintLayout strip, @NonNull TextView extra, @NonNull TextView detail,
      @NonNull TextView summary, @NonNull ConstraintLayout box,
      @NonNull AutoCompleteTextView dropdown, @NonNull TextView tag,
      @NonNull ConstraintLayout group, @NonNull TextView badge, @NonNull TextView footer,
      @NonNull ConstraintLayout toggleRow, @NonNull SwitchMaterial toggle,
      @NonNull TextView toggleLabel, @NonNull ScrollView scrollArea,
      @NonNull ConstraintLayout optionRow, @NonNull TextView optionTitle,
      @NonNull TextView optionValue, @NonNull ConstraintLayout switchRow,
      @NonNull SwitchMaterial switchOne, @NonNull ConstraintLayout switchRowTwo,
      @NonNull SwitchMaterial switchTwo, @NonNull TextView footerTitle,
      @NonNull TextView footerValue, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.container = container;
    this.value = value;
    this.input = input;
    this.hint = hint;
    this.row = row;
    this.caption = caption;
    this.wrapper = wrapper;
    this.inputField = inputField;
    this.section = section;
    this.note = note;
    this.panel = panel;
    this.block = block;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.strip = strip;
    this.extra = extra;
    this.detail = detail;
    this.summary = summary;
    this.box = box;
    this.dropdown = dropdown;
    this.tag = tag;
    this.group = group;
    this.badge = badge;
    this.footer = footer;
    this.toggleRow = toggleRow;
    this.toggle = toggle;
    this.toggleLabel = toggleLabel;
    this.scrollArea = scrollArea;
    this.optionRow = optionRow;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
    this.switchRow = switchRow;
    this.switchOne = switchOne;
    this.switchRowTwo = switchRowTwo;
    this.switchTwo = switchTwo;
    this.footerTitle = footerTitle;
    this.footerValue = footerValue;
    this.divider = divider;
  }

  /**
   * Returns the root that bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the form root rather than parent.
    View root = inflater.inflate(R.layout.profile_form, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs after addView, so a failing bind can leave the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ProfileFormBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before searching, and the first null exits the block; only the complete
    // sequence of 41 lookups reaches the constructor call.
    missingId: {
      id = R.id.aboutIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.aboutLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.aboutCard;
      // A cast like this throws ClassCastException if the view under that id has another class;
      // only the divider lookup skips the cast.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.aboutTitle;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.aboutInfo;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.aboutTitleLabel;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.aboutTitleLayout;
      ConstraintLayout row = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.addLabel;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.addLocationInputLayout;
      ConstraintLayout wrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      id = R.id.addLocationInput;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      // Example: if addLocationInput is absent, the nine earlier lookups succeed and this one
      // breaks out with id = R.id.addLocationInput. The 31 later lookups are never attempted, and
      // the message ends in id/addLocationInput.
      if (inputField == null) {
        break missingId;
      }

      id = R.id.blockedHistoryContainer;
      ConstraintLayout section = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.usageAnalyticsLabel;
      TextView note = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.usageAnalyticsCard;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.noAppsBlockedActivityLayout;
      ConstraintLayout block = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (block == null) {
        break missingId;
      }

      id = R.id.noAppText1;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.noAppText2;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.noAppText3;
      TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.blockedActivityLabel;
      ConstraintLayout strip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (strip == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView extra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.appIP;
      TextView detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.appCountry;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.time;
      // The view with id time must be a ConstraintLayout or a subclass for this cast to pass.
      ConstraintLayout box = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.dropdownSelect;
      AutoCompleteTextView dropdown = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.exceptionLayout;
      ConstraintLayout group = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.exceptionText;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.exceptionDropDown;
      TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.latestNotificationLayout;
      ConstraintLayout toggleRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      id = R.id.latestNotificationSwitch;
      // toggle must be a SwitchMaterial; a plain android.widget.Switch under this id would fail
      // the cast.
      SwitchMaterial toggle = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.latestNotificationText;
      TextView toggleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleLabel == null) {
        break missingId;
      }

      id = R.id.exceptionScroll;
      // The view under exceptionScroll must extend android.widget.ScrollView for the cast to pass.
      ScrollView scrollArea = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = R.id.dhcpOptionLayout;
      ConstraintLayout optionRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionRow == null) {
        break missingId;
      }

      id = R.id.dhcpOptionText;
      TextView optionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.dhcpOptionDropDown;
      TextView optionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      id = R.id.blockAppsSystemRulesLayout;
      ConstraintLayout switchRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.blockAppsSystemRulesButton;
      SwitchMaterial switchOne = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.leaseTimeLayout;
      ConstraintLayout switchRowTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchRowTwo == null) {
        break missingId;
      }

      id = R.id.leaseTimeButton;
      SwitchMaterial switchTwo = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.aboutVersion;
      TextView footerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.appCount;
      TextView footerValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerValue == null) {
        break missingId;
      }

      id = R.id.divider;
      // Presence-only check; divider keeps whatever view class the layout declares.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the arguments follow the constructor's parameter
      // order exactly.
      return new ProfileFormBinding((ConstraintLayout) rootView, icon, label, container, value,
          input, hint, row, caption, wrapper, inputField, section, note, panel, block, primaryText,
          secondaryText, tertiaryText, strip, extra, detail, summary, box, dropdown, tag, group,
          badge, footer, toggleRow, toggle, toggleLabel, scrollArea, optionRow, optionTitle,
          optionValue, switchRow, switchOne, switchRowTwo, switchTwo, footerTitle, footerValue,
          divider);
    }
    // id still holds the lookup that failed; getResourceName converts it to package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
