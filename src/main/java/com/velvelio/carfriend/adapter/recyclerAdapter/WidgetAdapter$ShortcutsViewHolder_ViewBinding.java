/*
 * Binds the shortcuts row holder's container, delete view, menu view and content layout from its
 * row. unbind() sets the four fields back to null, after which the holder must not use them.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.LinearLayout;
import android.view.ViewGroup;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ShortcutsViewHolder_ViewBinding<T extends WidgetAdapter$ShortcutsViewHolder> implements Unbinder {
    private T target;

    public WidgetAdapter$ShortcutsViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ViewGroup.class);
        view = (View) Utils.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = view;
        view = (View) Utils.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = view;
        // contentLL must be a LinearLayout; a missing view or another type makes the binding
        // throw, naming the field in the message.
        view = (View) Utils.findRequiredView(source, R.id.contentLL, "field 'contentLL'");
        target.contentLL = Utils.castView(view, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Uses the holder kept by the constructor; this binding still refers to it after unbind,
        // and only the holder's fields are cleared.
        T target = this.target;
        target.mContainer = null;
        target.delete = null;
        target.menu = null;
        target.contentLL = null;
    }
}
