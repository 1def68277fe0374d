/*
 * Binds the bill id, payment id and tracking code text views, and the three clickable views of a
 * bill row holder, to the views with matching ids in its row; unbind clears every field.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class BillGprsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BillGprsAdapter.MyViewHolder target;

  public BillGprsAdapter$MyViewHolder_ViewBinding(BillGprsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.billIdTV = Utils.findRequiredViewAsType(source, R.id.billIdTV, "field 'billIdTV'", TextView.class);
    target.paymentIdTV = Utils.findRequiredViewAsType(source, R.id.paymentIdTV, "field 'paymentIdTV'", TextView.class);
    // The copy and paid targets are fetched as plain Views with no type check, so any kind of view
    // with these ids is accepted; the three text fields must be TextViews.
    target.copyBillId = Utils.findRequiredView(source, R.id.copyBillId, "field 'copyBillId'");
    target.copyPaymentId = Utils.findRequiredView(source, R.id.copyPaymentId, "field 'copyPaymentId'");
    target.paid = Utils.findRequiredView(source, R.id.paid, "field 'paid'");
    target.trackingCodeTV = Utils.findRequiredViewAsType(source, R.id.trackingCodeTV, "field 'trackingCodeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BillGprsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billIdTV = null;
    target.paymentIdTV = null;
    target.copyBillId = null;
    target.copyPaymentId = null;
    target.paid = null;
    target.trackingCodeTV = null;
  }
}
