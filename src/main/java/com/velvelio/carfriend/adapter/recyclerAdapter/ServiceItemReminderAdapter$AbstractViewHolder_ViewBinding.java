/*
 * Finds the container, delete button and reminder checkbox that both row layouts share and stores
 * them on the holder. unbind clears those fields and can run only once.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ServiceItemReminderAdapter$AbstractViewHolder_ViewBinding implements Unbinder {
  private ServiceItemReminderAdapter.AbstractViewHolder target;

  public ServiceItemReminderAdapter$AbstractViewHolder_ViewBinding(
      ServiceItemReminderAdapter.AbstractViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the layout lacks that id or
    // the view has the wrong type.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.reminderCB = Utils.findRequiredViewAsType(source, R.id.reminderCB, "field 'reminderCB'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ServiceItemReminderAdapter.AbstractViewHolder target = this.target;
    // A second unbind sees the null target and throws, so clearing happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.delete = null;
    target.reminderCB = null;
  }
}
