package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * Fills the holder's six fields from the inflated row. Every id is required: if the layout lacks
 * one, findRequiredView throws and names the field.
 */
public class WidgetAdapter$ComponentIntroductionViewHolder$$ViewBinder<T extends WidgetAdapter$ComponentIntroductionViewHolder> implements ButterKnife$ViewBinder<T> {
    /**
     * castView fails when the found view is not of the field's type. delete and more are plain
     * Views, so they need no cast.
     */
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = view;
        view = (View) finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
        target.titleTV = finder.castView(view, R.id.titleTV, "field 'titleTV'");
        view = (View) finder.findRequiredView(source, R.id.explainTV, "field 'explainTV'");
        target.explainTV = finder.castView(view, R.id.explainTV, "field 'explainTV'");
        view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    /**
     * Clears every field set in bind, so the holder no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.delete = null;
        target.more = null;
        target.titleTV = null;
        target.explainTV = null;
        target.image = null;
    }
}
