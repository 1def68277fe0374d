/*
 * Binds the header row holder's container to the FrameLayout with id container under source, and
 * unbind() sets it back to null.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.FrameLayout;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$HeaderViewHolder_ViewBinding<T extends WidgetAdapter$HeaderViewHolder> implements Unbinder {
    private T target;

    public WidgetAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        // Fails with an error naming mContainer if that view is missing or is not a FrameLayout.
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        target.mContainer = null;
    }
}
