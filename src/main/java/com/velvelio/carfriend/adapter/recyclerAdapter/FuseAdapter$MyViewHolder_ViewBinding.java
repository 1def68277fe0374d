/*
 * Looks up the four TextViews of a fuse row inside the given view by resource id and stores them
 * in the holder's fields, and unbind() clears those fields again, failing if it is called a second
 * time.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class FuseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FuseAdapter.MyViewHolder target;

  public FuseAdapter$MyViewHolder_ViewBinding(FuseAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing from the row or the view is not a TextView.
    target.circuitTV = Utils.findRequiredViewAsType(source, R.id.circuitTV, "field 'circuitTV'", TextView.class);
    target.capacityTV = Utils.findRequiredViewAsType(source, R.id.capacityTV, "field 'capacityTV'", TextView.class);
    target.fuseTV = Utils.findRequiredViewAsType(source, R.id.fuseTV, "field 'fuseTV'", TextView.class);
    target.colorTV = Utils.findRequiredViewAsType(source, R.id.colorTV, "field 'colorTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FuseAdapter.MyViewHolder target = this.target;
    // After a first unbind the target is null, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circuitTV = null;
    target.capacityTV = null;
    target.fuseTV = null;
    target.colorTV = null;
  }
}
