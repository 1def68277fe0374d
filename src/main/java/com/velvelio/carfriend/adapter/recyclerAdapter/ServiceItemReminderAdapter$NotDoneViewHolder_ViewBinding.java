/*
 * Binds the pending row's title text and done button onto the holder, on top of the shared views
 * set by the base binding. unbind clears these two fields and then the base's fields.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class ServiceItemReminderAdapter$NotDoneViewHolder_ViewBinding extends ServiceItemReminderAdapter$AbstractViewHolder_ViewBinding {
  private ServiceItemReminderAdapter.NotDoneViewHolder target;

  public ServiceItemReminderAdapter$NotDoneViewHolder_ViewBinding(
      ServiceItemReminderAdapter.NotDoneViewHolder target, View source) {
    // The shared views are bound first by the base constructor.
    super(target, source);

    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.done = Utils.findRequiredView(source, R.id.done, "field 'done'");
  }

  @Override
  public void unbind() {
    ServiceItemReminderAdapter.NotDoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.done = null;

    // Ends by clearing the shared views through the base unbind.
    super.unbind();
  }
}
