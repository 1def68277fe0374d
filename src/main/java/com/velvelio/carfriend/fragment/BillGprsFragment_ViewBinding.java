/*
 * Binds BillGprsFragment's list and payment button. The constructor assigns the required
 * RecyclerView to the fragment and attaches a debounced listener that calls billPay. unbind clears
 * both and can succeed only once.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class BillGprsFragment_ViewBinding implements Unbinder {
  private BillGprsFragment target;

  private View paymentView;

  public BillGprsFragment_ViewBinding(final BillGprsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.payment, "method 'billPay'");
    paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.billPay(); 
      }
    });
  }

  @Override
  public void unbind() {
    BillGprsFragment target = this.target;
    // Throws on a second call because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
