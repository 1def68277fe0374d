/*
 * Binds IntroductionFragment's list view and fuse-table view from the inflated layout by id, and
 * fails if either is missing. unbind clears both fields and the held fragment. A second call
 * throws IllegalStateException.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    target.fuseTableView = Utils.findRequiredView(source, R.id.fuse, "field 'fuseTableView'");
  }

  @Override
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.fuseTableView = null;
  }
}
