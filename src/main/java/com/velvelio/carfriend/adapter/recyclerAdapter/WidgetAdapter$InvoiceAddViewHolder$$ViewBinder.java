package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * container, delete and add are all required. Only mContainer is cast; the other two stay plain
 * Views.
 */
public class WidgetAdapter$InvoiceAddViewHolder$$ViewBinder<T extends WidgetAdapter$InvoiceAddViewHolder> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) finder.findRequiredView(source, R.id.add, "field 'add'");
        target.add = view;
    }

    /**
     * Clears all three fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.delete = null;
        target.add = null;
    }
}
