/*
 * Adds FuseTableListFragment's list view on top of the parent slider-fragment binding. The parent
 * binds first in the constructor, and unbind clears listView before delegating, throwing if it is
 * called twice.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class FuseTableListFragment_ViewBinding extends AbstractSliderFragment_ViewBinding {
  private FuseTableListFragment target;

  public FuseTableListFragment_ViewBinding(FuseTableListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    FuseTableListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
