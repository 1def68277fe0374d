/*
 * Fills the component introduction row holder's views from its row and clears them again. The
 * constructor looks each view up by id under source and stores it in the holder's field. unbind()
 * sets those six fields back to null, so the holder's views can only be used between the two
 * calls.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ComponentIntroductionViewHolder_ViewBinding<T extends WidgetAdapter$ComponentIntroductionViewHolder> implements Unbinder {
    private T target;

    public WidgetAdapter$ComponentIntroductionViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when source has no view with this id, and castView throws when
        // the view is not of the stated type; the quoted text names the field in that error
        // message.
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ViewGroup.class);
        view = (View) Utils.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) Utils.findRequiredView(source, R.id.more, "field 'more'");
        target.more = view;
        view = (View) Utils.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
        target.titleTV = Utils.castView(view, R.id.titleTV, "field 'titleTV'", TextView.class);
        view = (View) Utils.findRequiredView(source, R.id.explainTV, "field 'explainTV'");
        target.explainTV = Utils.castView(view, R.id.explainTV, "field 'explainTV'", TextView.class);
        view = (View) Utils.findRequiredView(source, R.id.image, "field 'image'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.mContainer = null;
        target.delete = null;
        target.more = null;
        target.titleTV = null;
        target.explainTV = null;
        target.image = null;
    }
}
