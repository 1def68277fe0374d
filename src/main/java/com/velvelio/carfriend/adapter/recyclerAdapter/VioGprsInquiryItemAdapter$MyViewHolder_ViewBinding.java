/*
 * Fills the violation row holder's fields with views found by id in the inflated row, and nulls
 * them all on unbind so the holder stops pointing at the row's views. Every lookup is required, so
 * a missing id fails the bind at once. Twelve lookups also check the view's class; the two copy
 * controls are taken as plain views, so any view type serves for them.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class VioGprsInquiryItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VioGprsInquiryItemAdapter.MyViewHolder target;

  public VioGprsInquiryItemAdapter$MyViewHolder_ViewBinding(VioGprsInquiryItemAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeTV, "field 'typeTV'", TextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amountTV, "field 'amountTV'", TextView.class);
    target.violationCodeTV = Utils.findRequiredViewAsType(source, R.id.violationCodeTV, "field 'violationCodeTV'", TextView.class);
    target.explainTV = Utils.findRequiredViewAsType(source, R.id.explainTV, "field 'explainTV'", TextView.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.cityTV, "field 'cityTV'", TextView.class);
    target.placeTV = Utils.findRequiredViewAsType(source, R.id.placeTV, "field 'placeTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.serialTV = Utils.findRequiredViewAsType(source, R.id.serialTV, "field 'serialTV'", TextView.class);
    target.billIdTV = Utils.findRequiredViewAsType(source, R.id.billIdTV, "field 'billIdTV'", TextView.class);
    target.paymentIdTV = Utils.findRequiredViewAsType(source, R.id.paymentIdTV, "field 'paymentIdTV'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    // Untyped lookup: only presence is checked, and the holder uses the view just for clicks.
    target.copyBillId = Utils.findRequiredView(source, R.id.copyBillId, "field 'copyBillId'");
    target.copyPaymentId = Utils.findRequiredView(source, R.id.copyPaymentId, "field 'copyPaymentId'");
  }

  @Override
  public void unbind() {
    VioGprsInquiryItemAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.typeTV = null;
    target.amountTV = null;
    target.violationCodeTV = null;
    target.explainTV = null;
    target.cityTV = null;
    target.placeTV = null;
    target.dateTV = null;
    target.serialTV = null;
    target.billIdTV = null;
    target.paymentIdTV = null;
    target.payment = null;
    target.copyBillId = null;
    target.copyPaymentId = null;
  }
}
