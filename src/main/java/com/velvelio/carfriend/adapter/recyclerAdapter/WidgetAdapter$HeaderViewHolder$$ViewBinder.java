package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * Only the container is bound. It is required, so a header layout without R.id.container fails at
 * bind time and names mContainer.
 */
public class WidgetAdapter$HeaderViewHolder$$ViewBinder<T extends WidgetAdapter$HeaderViewHolder> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    }

    /**
     * Clears the one field set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
    }
}
