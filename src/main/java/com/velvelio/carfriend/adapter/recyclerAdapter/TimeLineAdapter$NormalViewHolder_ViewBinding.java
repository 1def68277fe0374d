/*
 * Adds the order text view of plain timeline rows after the superclass has bound the shared views;
 * unbind nulls it, hands off to the superclass, and throws if bindings were already cleared.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class TimeLineAdapter$NormalViewHolder_ViewBinding extends TimeLineAdapter$MyViewHolder_ViewBinding {
  private TimeLineAdapter.NormalViewHolder target;

  public TimeLineAdapter$NormalViewHolder_ViewBinding(TimeLineAdapter.NormalViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // The plain row layout must hold this id as a TextView.
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeLineAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order = null;

    super.unbind();
  }
}
