/*
 * Binds the required services row holder's container, delete view, list view and invoice button
 * from its row. unbind() clears the four fields again, so the holder keeps no views once it is
 * unbound.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.ListView;
import android.view.ViewGroup;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$RequiredServicesViewHolder_ViewBinding<T extends WidgetAdapter$RequiredServicesViewHolder> implements Unbinder {
    private T target;

    public WidgetAdapter$RequiredServicesViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ViewGroup.class);
        view = (View) Utils.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        // lv must be a ListView, or castView throws with an error naming the field; a missing id
        // fails the same way in findRequiredView.
        view = (View) Utils.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        view = (View) Utils.findRequiredView(source, R.id.setInvoice, "field 'setInvoice'");
        target.setInvoice = view;
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.mContainer = null;
        target.delete = null;
        target.lv = null;
        target.setInvoice = null;
    }
}
