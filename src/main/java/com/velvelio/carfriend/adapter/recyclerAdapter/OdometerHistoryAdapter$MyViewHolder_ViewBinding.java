/*
 * Looks up each view field of an OdometerHistoryAdapter.MyViewHolder in an inflated row by its
 * resource id and assigns it, then nulls the same fields on unbind. ButterKnife's findRequired
 * helpers fail with an error quoting the given field description when a view is absent or has the
 * wrong type.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class OdometerHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OdometerHistoryAdapter.MyViewHolder target;

  public OdometerHistoryAdapter$MyViewHolder_ViewBinding(OdometerHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    // Only the untyped lookup is needed here because the field is a plain View.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    OdometerHistoryAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target was already cleared, so each binding can be released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.odometerTV = null;
    target.dateTV = null;
    target.delete = null;
  }
}
