/*
 * Fills the ten done-row fields of MultiInvoiceAdapter.DoneViewHolder from the row's view, after
 * the parent binding has filled the shared container, delete and reminder views, and clears them
 * all again in unbind. Each lookup fails with an exception naming the field when the layout lacks
 * the id, so the done layout must contain every id listed here.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class MultiInvoiceAdapter$DoneViewHolder_ViewBinding extends MultiInvoiceAdapter$AbstractViewHolder_ViewBinding {
    private MultiInvoiceAdapter.DoneViewHolder target;

    public MultiInvoiceAdapter$DoneViewHolder_ViewBinding(MultiInvoiceAdapter.DoneViewHolder target, View source) {
        super(target, source);

        // Keeps its own typed target; the parent's copy is a separate field, so each level checks
        // and clears its own reference on unbind.
        this.target = target;

        target.titleSp = Utils.findRequiredViewAsType(source, R.id.titleSP, "field 'titleSp'", Spinner.class);
        target.costTV = Utils.findRequiredViewAsType(source, R.id.costTV, "field 'costTV'", TextView.class);
        target.currencyTV = Utils.findRequiredViewAsType(source, R.id.currencyTV, "field 'currencyTV'", TextView.class);
        target.noteTV = Utils.findRequiredViewAsType(source, R.id.noteTV, "field 'noteTV'", TextView.class);
        target.detailsLL = Utils.findRequiredView(source, R.id.detailsLL, "field 'detailsLL'");
        target.doneCB = Utils.findRequiredViewAsType(source, R.id.lastDoneCB, "field 'doneCB'", CheckBox.class);
        target.odometerTV = Utils.findRequiredViewAsType(source, R.id.odometerTV, "field 'odometerTV'", TextView.class);
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
        target.odoDateLL = Utils.findRequiredView(source, R.id.odoDateLL, "field 'odoDateLL'");
        target.editTitle = Utils.findRequiredView(source, R.id.editTitle, "field 'editTitle'");
    }

    @Override
    public void unbind() {
        MultiInvoiceAdapter.DoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.titleSp = null;
        target.costTV = null;
        target.currencyTV = null;
        target.noteTV = null;
        target.detailsLL = null;
        target.doneCB = null;
        target.odometerTV = null;
        target.dateTV = null;
        target.odoDateLL = null;
        target.editTitle = null;

        // The subclass fields are cleared first and the shared ones last, through the parent;
        // since the parent tests its own target, that call throws on its own if the parent was
        // already unbound.
        super.unbind();
    }
}
