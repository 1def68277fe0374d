/*
 * Binds the odometer history fragment: the constructor stores its three views in the fragment's
 * fields and attaches click listeners on the add and confirm views that call add and confirm.
 * unbind clears the fields and removes those listeners, which is why the two clicked views are
 * kept in fields.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class OdometerHistoryFragment_ViewBinding implements Unbinder {
  private OdometerHistoryFragment target;

  private View addButton;
  private View confirmButton;

  public OdometerHistoryFragment_ViewBinding(final OdometerHistoryFragment target, View source) {
    this.target = target;

    target.curDateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'curDateTV'", TextView.class);
    target.estimatedOdometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'estimatedOdometerTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addButton = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread has re-enabled clicks, so a fast double tap runs add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmIV, "method 'confirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    OdometerHistoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.curDateTV = null;
    target.estimatedOdometerTV = null;
    target.recyclerView = null;

    addButton.setOnClickListener(null);
    addButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
