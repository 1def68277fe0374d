/*
 * Binds the extra views of a titled invoice-item row on top of the base row binding. The super
 * constructor first fills the shared container, spinner and delete fields, and then the cost,
 * note, currency, details and edit-title views are looked up. unbind clears this level's fields
 * before calling super.unbind, so both levels end up null and a repeated call throws.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class InvoiceItemAdapter$TitledViewHolder_ViewBinding extends InvoiceItemAdapter$AbstractViewHolder_ViewBinding {
  private InvoiceItemAdapter.TitledViewHolder target;

  public InvoiceItemAdapter$TitledViewHolder_ViewBinding(InvoiceItemAdapter.TitledViewHolder target,
      View source) {
    super(target, source);

    // Kept in its own field because the parent's target field is private; both refer to the same
    // holder.
    this.target = target;

    target.costTV = Utils.findRequiredViewAsType(source, R.id.costTV, "field 'costTV'", TextView.class);
    target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
    target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currencyTV, "field 'currencyTV'", TextView.class);
    target.detailsLL = Utils.findRequiredView(source, R.id.detailsLL, "field 'detailsLL'");
    target.editTitle = Utils.findRequiredView(source, R.id.editTitle, "field 'editTitle'");
  }

  @Override
  public void unbind() {
    InvoiceItemAdapter.TitledViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.costTV = null;
    target.noteTV = null;
    target.currencyTV = null;
    target.detailsLL = null;
    target.editTitle = null;

    super.unbind();
  }
}
