/*
 * Binds a layout rooted at a ConstraintLayout that combines a ViewPager and a SmartTabLayout with
 * five image views, two AutofitTextView texts, a plain caption and two nested ConstraintLayouts.
 * inflate builds the tree and passes it to bind, which resolves twelve children in a fixed order.
 * The binding exists only if every child is present; the first missing one aborts bind with an
 * exception naming it. The pager and tabs are only held here, and nothing in this class links them
 * to each other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import me.grantland.widget.AutofitTextView;


public final class TabPagerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout detailPanel;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final SmartTabLayout tabs;

  @NonNull
  public final AutofitTextView subtitleText;

  @NonNull
  public final AutofitTextView titleText;

  /**
   * Arguments follow the lookup order in bind, which differs from field order; the five ImageView,
   * two AutofitTextView and two ConstraintLayout parameters can be swapped with no compile error,
   * so change both places together.
   */
  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull AutofitTextView subtitleText,
      @NonNull AutofitTextView titleText, @NonNull TextView caption,
      @NonNull ImageView badge, @NonNull ConstraintLayout panel, @NonNull ImageView thumb,
      @NonNull ConstraintLayout detailPanel, @NonNull ViewPager pager,
      @NonNull SmartTabLayout tabs) {
    this.rootView = rootView;
    this.caption = caption;
    this.detailPanel = detailPanel;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.pager = pager;
    this.panel = panel;
    this.badge = badge;
    this.thumb = thumb;
    this.tabs = tabs;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params during inflation; addView follows only when attachToParent
    // is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(2131558435, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null through break missingId; later ids are never searched in
      // that case.
      id = 2131361981;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131361982;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = 2131361983;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = 2131361984;
      // The cast requires the view under this id to be an AutofitTextView or a subclass; anything
      // else throws ClassCastException.
      AutofitTextView subtitleText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131361985;
      AutofitTextView titleText = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131361986;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131361987;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131361988;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131361989;
      ImageView thumb = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = 2131361990;
      ConstraintLayout detailPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = 2131361991;
      // Pager and tabs are looked up last, so a missing pager is reported only if all ten earlier
      // children were found.
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131361992;
      SmartTabLayout tabs = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, icon1, icon2, icon3, subtitleText,
          titleText, caption, badge, panel, thumb, detailPanel, pager, tabs);
    }
    // id holds the failing lookup's value, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
