/*
 * Finds the four views every timeline row shares in the inflated row and stores them on the
 * holder, then nulls them again on unbind. Each lookup is required and type-checked, so both row
 * layouts must contain these ids with matching view classes.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.velvelio.carfriend.R;

public class TimeLineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TimeLineAdapter.MyViewHolder target;

  public TimeLineAdapter$MyViewHolder_ViewBinding(TimeLineAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.dateOdometerTV = Utils.findRequiredViewAsType(source, R.id.dateOdometerTV, "field 'dateOdometerTV'", TextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'contentTV'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.timelineView = Utils.findRequiredViewAsType(source, R.id.timeMarker, "field 'timelineView'", TimelineView.class);
  }

  @Override
  public void unbind() {
    TimeLineAdapter.MyViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateOdometerTV = null;
    target.contentTV = null;
    target.more = null;
    target.timelineView = null;
  }
}
