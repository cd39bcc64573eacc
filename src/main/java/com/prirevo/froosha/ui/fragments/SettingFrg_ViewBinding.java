/*
 * Connects the settings fragment's inflated layout to its view fields and sends taps on its
 * settings rows to the fragment's one onClick method, then undoes all of it in unbind. The
 * constructor looks up each id under the given root, checks its type, stores it on the fragment
 * and, for clickable ids, sets a listener that forwards to target.onClick. Clickable views are
 * also kept in this object's own fields, so unbind can still detach their listeners after it has
 * nulled the fragment's fields. unbind clears the target first, so a second call fails fast.
 */
package com.prirevo.froosha.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view hierarchy goes away.
 */
public class SettingFrg_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by the first unbind; a null here is how unbind tells
   * that the bindings were already cleared.
   */
  private SettingFrg target;

  /**
   * Keeps the close button apart from target.settingClose, because unbind nulls the fragment's
   * fields before it detaches listeners and still needs this reference to do so.
   */
  private View viewSettingClose;

  private View viewProducerSupportContainer;

  /**
   * The fragment has no field for this container or the ones below it, so this reference is the
   * only one unbind can use to remove their click listeners.
   */
  private View viewAmContainer;

  private View viewCurrencyContainer;

  private View viewAppDatePikerContainer;

  private View viewPasswordContainer;

  private View viewCanTheAppMine;

  private View viewAppLanguageContainer;

  private View viewLimitContainer;

  private View viewPsDocsContainer;

  private View viewAboutApp;

  private View viewTimekeeperRingtoneContainer;

  private View viewCloudContainer;

  private View viewTaskRingtoneContainer;

  private View viewDateRingtoneContainer;

  private View viewTimerRingtoneContainer;

  private View viewCutOffPointContainer;

  private View viewReminderSoundContainer;

  /**
   * Set together with the other clickable views; unbind clears its listener the same way.
   */
  private View viewUdBtn;

  private View viewRateApp;

  private View viewAppLanguageTitle;

  private View viewProduceSupport;

  /**
   * Must run on the main thread with source as the inflated root that holds every id used below;
   * any id that is missing or has the wrong type throws here, and no later view is bound.
   */
  @UiThread
  public SettingFrg_ViewBinding(final SettingFrg target, View source) {
    this.target = target;

    // One temporary variable is reused for each clickable view, because each is first found as a
    // plain View and only then cast and stored.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted string only names the field
    // in the error message when the lookup fails.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The description names both the field and the method, so an error message tells which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.setting_close, "field 'settingClose' and method 'onClick'");
    // castView checks that the view already found is an ImageView, without a second lookup.
    target.settingClose = Utils.castView(view, R.id.setting_close, "field 'settingClose'", ImageView.class);
    viewSettingClose = view;
    // ButterKnife's debouncing listener drops quick repeat taps and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick, so the fragment must tell the
        // views apart by v.getId().
        target.onClick(v);
      }
    });
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currency_text_view, "field 'currencyTextView'", TextView.class);
    target.datePickerTextView = Utils.findRequiredViewAsType(source, R.id.date_picker_text_view, "field 'datePickerTextView'", TextView.class);
    target.appLanguageTextView = Utils.findRequiredViewAsType(source, R.id.app_language_text_view, "field 'appLanguageTextView'", TextView.class);
    target.producerSupportEmojiText = Utils.findRequiredViewAsType(source, R.id.producer_support_emoji_text, "field 'producerSupportEmojiText'", TextView.class);
    target.passwordStatText = Utils.findRequiredViewAsType(source, R.id.password_stat_text, "field 'passwordStatText'", TextView.class);
    target.backUpDataStatText = Utils.findRequiredViewAsType(source, R.id.back_up_data_stat_text, "field 'backUpDataStatText'", TextView.class);
    // The limit box is an ExpandableLayout; a view of any other type under this id fails the cast
    // here.
    target.limitBox = Utils.findRequiredViewAsType(source, R.id.limit_box, "field 'limitBox'", ExpandableLayout.class);
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version_name_text, "field 'versionNameText'", TextView.class);
    target.removeCustomerTV = Utils.findRequiredViewAsType(source, R.id.remove_customer_tv, "field 'removeCustomerTV'", TextView.class);
    target.headerVersionNameText = Utils.findRequiredViewAsType(source, R.id.header_version_name_text, "field 'headerVersionNameText'", TextView.class);
    // This container is kept both as a ConstraintLayout field on the fragment and as a click
    // target, so it goes through find, cast, store and listen in that order.
    view = Utils.findRequiredView(source, R.id.producer_support_container, "field 'producerSupportContainer' and method 'onClick'");
    target.producerSupportContainer = Utils.castView(view, R.id.producer_support_container, "field 'producerSupportContainer'", ConstraintLayout.class);
    viewProducerSupportContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast checks for the switch library's view type; only the fragment field is set, and no
    // click listener goes on this switch.
    target.syncContactsSwitch = Utils.findRequiredViewAsType(source, R.id.sync_contacts_switch, "field 'syncContactsSwitch'", ShSwitchView.class);
    target.importAllContactPremiumStar = Utils.findRequiredViewAsType(source, R.id.import_all_contact_premium_star, "field 'importAllContactPremiumStar'", ImageView.class);
    // From here to the end of the constructor, each id is bound only for clicks, and its
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.am_container, "method 'onClick'");
    viewAmContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.currency_container, "method 'onClick'");
    viewCurrencyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_date_piker_container, "method 'onClick'");
    viewAppDatePikerContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_container, "method 'onClick'");
    viewPasswordContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_the_app_mine, "method 'onClick'");
    viewCanTheAppMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_language_container, "method 'onClick'");
    viewAppLanguageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.limit_container, "method 'onClick'");
    viewLimitContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ps_docs_container, "method 'onClick'");
    viewPsDocsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app, "method 'onClick'");
    viewAboutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timekeeper_ringtone_container, "method 'onClick'");
    viewTimekeeperRingtoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_container, "method 'onClick'");
    viewCloudContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_ringtone_container, "method 'onClick'");
    viewTaskRingtoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_ringtone_container, "method 'onClick'");
    viewDateRingtoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_ringtone_container, "method 'onClick'");
    viewTimerRingtoneContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is used exactly as the layout spells it; changing the spelling on only one side makes
    // this lookup throw.
    view = Utils.findRequiredView(source, R.id.cut_off_point_cotainer, "method 'onClick'");
    viewCutOffPointContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_sound_container, "method 'onClick'");
    viewReminderSoundContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ud_btn, "method 'onClick'");
    viewUdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app, "method 'onClick'");
    viewRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The language title and the language container both forward to onClick as two separate ids,
    // so the fragment's handler has to accept either one.
    view = Utils.findRequiredView(source, R.id.app_language_title, "method 'onClick'");
    viewAppLanguageTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id is separate from producer_support_container bound above; both taps reach onClick
    // with different ids.
    view = Utils.findRequiredView(source, R.id.produce_support, "method 'onClick'");
    viewProduceSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so that the field can be cleared at once while the fragment's
    // fields are still reached through the local.
    SettingFrg target = this.target;
    // A second call finds null and throws, instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a retry reports the
    // bindings as cleared.
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code that uses them after
    // unbind gets a NullPointerException and does not keep old views alive.
    target.scrollView = null;
    target.settingClose = null;
    target.currencyTextView = null;
    target.datePickerTextView = null;
    target.appLanguageTextView = null;
    target.producerSupportEmojiText = null;
    target.passwordStatText = null;
    target.backUpDataStatText = null;
    target.limitBox = null;
    target.customerTitle = null;
    target.versionNameText = null;
    target.removeCustomerTV = null;
    target.headerVersionNameText = null;
    target.producerSupportContainer = null;
    target.syncContactsSwitch = null;
    target.importAllContactPremiumStar = null;

    // Each listener is an anonymous class that holds the fragment, so removing it from the view
    // drops that link before this object lets go of the view.
    viewSettingClose.setOnClickListener(null);
    viewSettingClose = null;
    viewProducerSupportContainer.setOnClickListener(null);
    viewProducerSupportContainer = null;
    viewAmContainer.setOnClickListener(null);
    viewAmContainer = null;
    viewCurrencyContainer.setOnClickListener(null);
    viewCurrencyContainer = null;
    viewAppDatePikerContainer.setOnClickListener(null);
    viewAppDatePikerContainer = null;
    viewPasswordContainer.setOnClickListener(null);
    viewPasswordContainer = null;
    viewCanTheAppMine.setOnClickListener(null);
    viewCanTheAppMine = null;
    viewAppLanguageContainer.setOnClickListener(null);
    viewAppLanguageContainer = null;
    viewLimitContainer.setOnClickListener(null);
    viewLimitContainer = null;
    viewPsDocsContainer.setOnClickListener(null);
    viewPsDocsContainer = null;
    viewAboutApp.setOnClickListener(null);
    viewAboutApp = null;
    viewTimekeeperRingtoneContainer.setOnClickListener(null);
    viewTimekeeperRingtoneContainer = null;
    viewCloudContainer.setOnClickListener(null);
    viewCloudContainer = null;
    viewTaskRingtoneContainer.setOnClickListener(null);
    viewTaskRingtoneContainer = null;
    viewDateRingtoneContainer.setOnClickListener(null);
    viewDateRingtoneContainer = null;
    viewTimerRingtoneContainer.setOnClickListener(null);
    viewTimerRingtoneContainer = null;
    viewCutOffPointContainer.setOnClickListener(null);
    viewCutOffPointContainer = null;
    viewReminderSoundContainer.setOnClickListener(null);
    viewReminderSoundContainer = null;
    viewUdBtn.setOnClickListener(null);
    viewUdBtn = null;
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewAppLanguageTitle.setOnClickListener(null);
    viewAppLanguageTitle = null;
    // This is the last stored view; once it is cleared, this object holds no views and no target.
    viewProduceSupport.setOnClickListener(null);
    viewProduceSupport = null;
  }
}
