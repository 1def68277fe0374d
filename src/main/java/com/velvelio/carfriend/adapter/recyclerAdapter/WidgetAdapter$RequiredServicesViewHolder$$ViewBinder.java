package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * Four required ids. mContainer and lv are cast to their field types; delete and setInvoice stay
 * plain Views. A missing id fails and names its field.
 */
public class WidgetAdapter$RequiredServicesViewHolder$$ViewBinder<T extends WidgetAdapter$RequiredServicesViewHolder> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = (View) finder.findRequiredView(source, R.id.setInvoice, "field 'setInvoice'");
        target.setInvoice = view;
    }

    /**
     * Clears all four fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.delete = null;
        target.lv = null;
        target.setInvoice = null;
    }
}
