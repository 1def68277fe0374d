/*
 * Binds the invoice add row holder's container, delete and add views from its row, and unbind()
 * clears all three fields again.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.view.ViewGroup;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$InvoiceAddViewHolder_ViewBinding<T extends WidgetAdapter$InvoiceAddViewHolder> implements Unbinder {
    private T target;

    public WidgetAdapter$InvoiceAddViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ViewGroup.class);
        // delete and add are kept as plain views, so any view type under those ids is accepted.
        // Only the container must be a ViewGroup, and a missing id fails for any of the three.
        view = (View) Utils.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) Utils.findRequiredView(source, R.id.add, "field 'add'");
        target.add = view;
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.mContainer = null;
        target.delete = null;
        target.add = null;
    }
}
