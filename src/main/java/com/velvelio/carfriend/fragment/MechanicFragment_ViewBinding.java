/*
 * Binds the fault list's view into the target's listView field and sends clicks on the help view
 * to showHelp through a debouncing listener. Both views must exist in the layout.
 */
package com.velvelio.carfriend.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.persian.R;

public class MechanicFragment_ViewBinding <T extends MechanicFragment > implements Unbinder {
  private T target;
  public MechanicFragment_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = Utils.castView(view, R.id.lv, "field 'listView'", android.widget.ListView.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'showHelp'");
    view.setOnClickListener(new HelpBinderClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Only listView is nulled here; the help view keeps its click listener after unbind.
    target.listView = null;
  }
}
