package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * Four required ids. mContainer and contentLL are cast to their field types; delete and menu stay
 * plain Views. A missing id fails and names its field.
 */
public class WidgetAdapter$ShortcutsViewHolder$$ViewBinder<T extends WidgetAdapter$ShortcutsViewHolder> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = view;
        view = (View) finder.findRequiredView(source, R.id.contentLL, "field 'contentLL'");
        target.contentLL = finder.castView(view, R.id.contentLL, "field 'contentLL'");
    }

    /**
     * Clears all four fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.delete = null;
        target.menu = null;
        target.contentLL = null;
    }
}
