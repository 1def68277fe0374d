/*
 * Connects the three views every invoice row shares to the fields of
 * MultiInvoiceAdapter.AbstractViewHolder, looking each one up by id in the row's view, and breaks
 * those links again on unbind; the done-row and not-done-row bindings extend it and reach its
 * constructor and unbind through super.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvelio.carfriend.R;

public class MultiInvoiceAdapter$AbstractViewHolder_ViewBinding implements Unbinder {
    private MultiInvoiceAdapter.AbstractViewHolder target;

    public MultiInvoiceAdapter$AbstractViewHolder_ViewBinding(MultiInvoiceAdapter.AbstractViewHolder target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
        target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
        target.reminderCB = Utils.findRequiredViewAsType(source, R.id.reminderCB, "field 'reminderCB'", CheckBox.class);
    }

    @Override
    public void unbind() {
        MultiInvoiceAdapter.AbstractViewHolder target = this.target;
        // Nulling target before the fields makes a second unbind fail here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.delete = null;
        target.reminderCB = null;
    }
}
