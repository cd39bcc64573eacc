/*
 * A ButterKnife binder that fills the Google Drive screen's view fields on GoogleDriveAct from a
 * root view and sends clicks on seven areas to its single viewClicked handler. The constructor
 * must run on the UI thread after the layout is set; unbind reverses it, clearing the fields and
 * detaching every listener it added. The private View fields exist only so unbind can reach those
 * views later.
 */
package com.prirevo.froosha.ui.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.prirevo.froosha.R;

/**
 * Holds the activity it filled, and is the only link back to it; unbind sets it to null so a
 * second unbind call can be detected.
 */
public class GoogleDriveAct_ViewBinding implements Unbinder {
  private GoogleDriveAct target;

  /**
   * Each View field below remembers one clickable view so its listener can be removed in unbind,
   * including views the activity keeps no field for.
   */
  private View manualBackupView;

  private View connectToGmailView;

  private View helpConnectView;

  private View autoBackupPeriodView;

  private View maximumBackupFileCountView;

  private View restoreFromGdriveView;

  private View lastBackupView;

  @UiThread
  public GoogleDriveAct_ViewBinding(final GoogleDriveAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing from the layout or the view has a different type, so a renamed layout id
    // fails here instead of later as a null field.
    target.accountTxtView = Utils.findRequiredViewAsType(source, R.id.account_txtView, "field 'accountTxtView'", TextView.class);
    target.autoBackupPeriodTxtView = Utils.findRequiredViewAsType(source, R.id.auto_backup_period_txt_view, "field 'autoBackupPeriodTxtView'", TextView.class);
    target.maximumBackupFileCountTxtView = Utils.findRequiredViewAsType(source, R.id.maximum_backup_file_count_txt_view, "field 'maximumBackupFileCountTxtView'", TextView.class);
    target.lastBackupTextViw = Utils.findRequiredViewAsType(source, R.id.lastBackupTextViw, "field 'lastBackupTextViw'", TextView.class);
    target.autoBackupSwitch = Utils.findRequiredViewAsType(source, R.id.auto_backup_switch, "field 'autoBackupSwitch'", ShSwitchView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // This view is both stored in a field and wired to a click, so it is looked up untyped first,
    // then cast, then given its listener.
    view = Utils.findRequiredView(source, R.id.manual_backup, "field 'manual_backup' and method 'viewClicked'");
    target.manual_backup = Utils.castView(view, R.id.manual_backup, "field 'manual_backup'", ConstraintLayout.class);
    manualBackupView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a fast double tap reaches
    // viewClicked once; every bound area shares that one handler, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_to_gmail, "field 'connectToGmail' and method 'viewClicked'");
    target.connectToGmail = Utils.castView(view, R.id.connect_to_gmail, "field 'connectToGmail'", ConstraintLayout.class);
    connectToGmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    target.signInLayoutFooterContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_layout_footer_container, "field 'signInLayoutFooterContainer'", ConstraintLayout.class);
    // From here down each view is only listened to; the activity gets no field for it, and the
    // local reference kept here is the only way to unhook it.
    view = Utils.findRequiredView(source, R.id.help_connect_layout, "method 'viewClicked'");
    helpConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_backup_period_box, "method 'viewClicked'");
    autoBackupPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.maximum_backup_file_count_box, "method 'viewClicked'");
    maximumBackupFileCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_from_gdrive_box, "method 'viewClicked'");
    restoreFromGdriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_backup, "method 'viewClicked'");
    lastBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleDriveAct target = this.target;
    // Clearing a second time is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the old view tree after unbinding.
    target.accountTxtView = null;
    target.autoBackupPeriodTxtView = null;
    target.maximumBackupFileCountTxtView = null;
    target.lastBackupTextViw = null;
    target.autoBackupSwitch = null;
    target.loading = null;
    target.manual_backup = null;
    target.connectToGmail = null;
    target.signInLayoutFooterContainer = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener class.
    manualBackupView.setOnClickListener(null);
    manualBackupView = null;
    connectToGmailView.setOnClickListener(null);
    connectToGmailView = null;
    helpConnectView.setOnClickListener(null);
    helpConnectView = null;
    autoBackupPeriodView.setOnClickListener(null);
    autoBackupPeriodView = null;
    maximumBackupFileCountView.setOnClickListener(null);
    maximumBackupFileCountView = null;
    restoreFromGdriveView.setOnClickListener(null);
    restoreFromGdriveView = null;
    lastBackupView.setOnClickListener(null);
    lastBackupView = null;
  }
}
