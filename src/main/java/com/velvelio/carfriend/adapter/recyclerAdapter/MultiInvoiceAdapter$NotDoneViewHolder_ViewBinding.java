/*
 * Fills the title text and the mark-as-done view of MultiInvoiceAdapter.NotDoneViewHolder after
 * the parent binding has filled the shared views; unbind clears them and then hands over to the
 * parent, which clears the shared fields and its own target.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class MultiInvoiceAdapter$NotDoneViewHolder_ViewBinding extends MultiInvoiceAdapter$AbstractViewHolder_ViewBinding {
    private MultiInvoiceAdapter.NotDoneViewHolder target;

    public MultiInvoiceAdapter$NotDoneViewHolder_ViewBinding(MultiInvoiceAdapter.NotDoneViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.lastDone = Utils.findRequiredView(source, R.id.lastDone, "field 'lastDone'");
    }

    @Override
    public void unbind() {
        MultiInvoiceAdapter.NotDoneViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw here.
        this.target = null;


        target.titleTV = null;
        target.lastDone = null;

        super.unbind();
    }
}
