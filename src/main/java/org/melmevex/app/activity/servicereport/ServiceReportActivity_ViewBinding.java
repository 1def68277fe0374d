/*
 * Connects ServiceReportActivity's date, time, total and list fields to views under a root view
 * and wires the confirm button to onViewClicked. unbind clears those fields and the button
 * listener, and throws if it is called twice.
 */
package org.melmevex.app.activity.servicereport;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.melmevex.app.R;
import org.melmevex.app.view.KhodroTextView;

public class ServiceReportActivity_ViewBinding implements Unbinder {
  private ServiceReportActivity target;

  private View confirmButtonView;

  public ServiceReportActivity_ViewBinding(final ServiceReportActivity target, View source) {
    this.target = target;

    target.reportDate = Utils.findRequiredViewAsType(source, R.id.reportDate, "field 'reportDate'", KhodroTextView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.reportTime, "field 'reportTime'", KhodroTextView.class);
    target.totalPriceTxt = Utils.findRequiredViewAsType(source, R.id.totalPriceTxt, "field 'totalPriceTxt'", KhodroTextView.class);
    target.reports = Utils.findRequiredViewAsType(source, R.id.reports, "field 'reports'", RecyclerView.class);
    // The confirm button has no field of its own; it is kept only in confirmButtonView so unbind
    // can detach its listener.
    View view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onViewClicked'");
    confirmButtonView = view;
    // Repeated taps that arrive before the first one is processed are ignored by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceReportActivity target = this.target;
    // target acts as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDate = null;
    target.reportTime = null;
    target.totalPriceTxt = null;
    target.reports = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
