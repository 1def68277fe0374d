/*
 * Binds the detail, price and badge text views of a purchase grid row holder to the views found in
 * its row, and clears those fields again on unbind.
 */
package com.velvelio.carfriend.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class PurchaseGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseGridAdapter.ViewHolder target;

  public PurchaseGridAdapter$ViewHolder_ViewBinding(PurchaseGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.priceTV, "field 'priceTV'", TextView.class);
    target.discountOrRecommendTV = Utils.findRequiredViewAsType(source, R.id.discountOrRecommendTV, "field 'discountOrRecommendTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseGridAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null here and throws, instead
    // of running again on a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTV = null;
    target.priceTV = null;
    target.discountOrRecommendTV = null;
  }
}
