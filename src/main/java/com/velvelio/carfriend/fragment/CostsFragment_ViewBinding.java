/*
 * Connects CostsFragment's bound view fields and its chart click handler to an inflated layout,
 * and undoes that on unbind. The constructor looks up each id in source and assigns the view
 * directly into the target's fields. Utils.findRequiredView fails when a view is missing or has
 * the wrong type. unbind clears the same fields and the chart listener.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class CostsFragment_ViewBinding implements Unbinder {
  private CostsFragment target;

  private View chartView;

  public CostsFragment_ViewBinding(CostsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.fromDateTV = Utils.findRequiredViewAsType(source, R.id.fromDateTV, "field 'fromDateTV'", TextView.class);
    target.toDateTV = Utils.findRequiredViewAsType(source, R.id.toDateTV, "field 'toDateTV'", TextView.class);
    target.costSumTV = Utils.findRequiredViewAsType(source, R.id.costSumTV, "field 'costSumTV'", TextView.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", TextView.class);
    chartView = Utils.findRequiredView(source, R.id.chart, "method 'goToChart'");
    // Chart clicks reach goToChart through a DebouncingOnClickListener, which ignores rapid repeat
    // clicks.
    chartView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goToChart();
      }
    });
  }

  @Override
  public void unbind() {
    CostsFragment target = this.target;
    // Clearing this.target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.fromDateTV = null;
    target.toDateTV = null;
    target.costSumTV = null;
    target.messageTV = null;

    chartView.setOnClickListener(null);
    chartView = null;
  }
}
