/*
 * Looks up the container, title spinner and delete views of an invoice-item row by id and stores
 * them in the holder's fields, with ButterKnife's Utils failing if a required view is absent.
 * unbind later clears those same fields.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class InvoiceItemAdapter$AbstractViewHolder_ViewBinding implements Unbinder {
  private InvoiceItemAdapter.AbstractViewHolder target;

  public InvoiceItemAdapter$AbstractViewHolder_ViewBinding(InvoiceItemAdapter.AbstractViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    target.titleSp = Utils.findRequiredViewAsType(source, R.id.titleSP, "field 'titleSp'", Spinner.class);
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
  }

  @Override
  public void unbind() {
    InvoiceItemAdapter.AbstractViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.titleSp = null;
    target.delete = null;
  }
}
