/*
 * Binds the backup/restore fragment's views and click handlers. The constructor looks up each
 * required view in the inflated source and stores it in the fragment's fields. It also attaches
 * debounced listeners that send taps on the path, restore and backup views to pathClicked,
 * restoreDB and backupDB. unbind reverses this by nulling the fragment's fields and detaching the
 * three listeners, and it can succeed only once per binding.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class BackupRestoreFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private BackupRestoreFragment target;

  /**
   * Kept, like restoreView and backupView, so that unbind can detach the listener attached in the
   * constructor.
   */
  private View pathView;

  private View restoreView;

  private View backupView;

  public BackupRestoreFragment_ViewBinding(final BackupRestoreFragment target, View source) {
    this.target = target;

    View view;
    // The path view both fills pathTV and gets a click listener; findRequiredView throws if the id
    // is absent, and its message names this field and method.
    view = Utils.findRequiredView(source, R.id.path, "field 'pathTV' and method 'pathClicked'");
    target.pathTV = Utils.castView(view, R.id.path, "field 'pathTV'", TextView.class);
    pathView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // dispatched, so a quick double tap calls pathClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pathClicked(); 
      }
    });
    target.installLastVersionOfMelmevex = Utils.findRequiredViewAsType(source, R.id.installLastVersionOfMelmevex, "field 'installLastVersionOfMelmevex'", TextView.class);
    target.importDataAndPurchases = Utils.findRequiredView(source, R.id.importDataAndPurchases, "field 'importDataAndPurchases'");
    target.importPurchases = Utils.findRequiredView(source, R.id.importPurchases, "field 'importPurchases'");
    target.splitter = Utils.findRequiredView(source, R.id.splitter, "field 'splitter'");
    view = Utils.findRequiredView(source, R.id.restore, "method 'restoreDB'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restoreDB(); 
      }
    });
    view = Utils.findRequiredView(source, R.id.backup, "method 'backupDB'");
    backupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backupDB(); 
      }
    });
  }

  @Override
  public void unbind() {
    BackupRestoreFragment target = this.target;
    // A second call fails here rather than touching listeners and views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pathTV = null;
    target.installLastVersionOfMelmevex = null;
    target.importDataAndPurchases = null;
    target.importPurchases = null;
    target.splitter = null;

    pathView.setOnClickListener(null);
    pathView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    backupView.setOnClickListener(null);
    backupView = null;
  }
}
