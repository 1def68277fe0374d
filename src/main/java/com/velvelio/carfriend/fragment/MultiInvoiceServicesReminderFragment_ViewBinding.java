/*
 * Binds the views of a multi-invoice services reminder fragment: the constructor finds five
 * required views in the inflated layout and stores them in the fragment's fields, and unbind
 * clears those fields again.
 */
package com.velvelio.carfriend.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class MultiInvoiceServicesReminderFragment_ViewBinding implements Unbinder {
  private MultiInvoiceServicesReminderFragment target;

  public MultiInvoiceServicesReminderFragment_ViewBinding(
      MultiInvoiceServicesReminderFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view is
    // not of the given class; the quoted text names the field in that error.
    target.costSumTV = Utils.findRequiredViewAsType(source, R.id.costSumTV, "field 'costSumTV'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiInvoiceServicesReminderFragment target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costSumTV = null;
    target.noteTV = null;
    target.dateTV = null;
    target.odometerTV = null;
    target.recyclerView = null;
  }
}
