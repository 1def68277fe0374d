/*
 * Looks up the container, six TextViews and the delete view of an invoice row by resource id and
 * assigns them to the holder's fields, and unbind() nulls them all again, failing on a repeated
 * call.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class InvoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private InvoiceAdapter.MyViewHolder target;

  public InvoiceAdapter$MyViewHolder_ViewBinding(InvoiceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The container is only checked to be a ViewGroup, which is what the holder's click listener
    // is attached to.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.itemsTV = Utils.findRequiredViewAsType(source, R.id.itemsTV, "field 'itemsTV'", TextView.class);
    target.itemCountTV = Utils.findRequiredViewAsType(source, R.id.itemCountTV, "field 'itemCountTV'", TextView.class);
    target.costSumTV = Utils.findRequiredViewAsType(source, R.id.costSumTV, "field 'costSumTV'", TextView.class);
    target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    // delete is fetched with findRequiredView and no type check, because the holder keeps it as a
    // plain View.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    InvoiceAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.itemsTV = null;
    target.itemCountTV = null;
    target.costSumTV = null;
    target.odometerTV = null;
    target.dateTV = null;
    target.noteTV = null;
    target.delete = null;
  }
}
