package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.velvelio.carfriend.persian.R;

/**
 * All five ids are required. mContainer, importantCountMsgTV and rv are cast to their field types;
 * enterServiceAndSetReminder and etc stay plain Views. A missing id fails and names its field.
 */
public class WidgetAdapter$InitServiceRemindersViewHolder$$ViewBinder<T extends WidgetAdapter$InitServiceRemindersViewHolder> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
        view = (View) finder.findRequiredView(source, R.id.importantCountMsgTV, "field 'importantCountMsgTV'");
        target.importantCountMsgTV = finder.castView(view, R.id.importantCountMsgTV, "field 'importantCountMsgTV'");
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = (View) finder.findRequiredView(source, R.id.enterServiceAndSetReminder, "field 'enterServiceAndSetReminder'");
        target.enterServiceAndSetReminder = view;
        view = (View) finder.findRequiredView(source, R.id.etc, "field 'etc'");
        target.etc = view;
    }

    /**
     * Clears all five fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.mContainer = null;
        target.importantCountMsgTV = null;
        target.rv = null;
        target.enterServiceAndSetReminder = null;
        target.etc = null;
    }
}
