/*
 * Connects the holder of the home screen's service-reminder widget to the views of its inflated
 * row: the constructor looks each id up in source and stores the view in the matching holder
 * field, and unbind later drops those references.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.velvelio.carfriend.persian.R;

/**
 * All five ids are required. mContainer, importantCountMsgTV and rv are cast to their field types;
 * enterServiceAndSetReminder and etc stay plain Views. A missing id fails and names its field.
 */
public class WidgetAdapter$InitServiceRemindersViewHolder_ViewBinding<T extends WidgetAdapter$InitServiceRemindersViewHolder> implements Unbinder {
    /**
     * Kept so that unbind can reach the same holder that the constructor filled.
     */
    private T target;

    public WidgetAdapter$InitServiceRemindersViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // Each lookup is given the field's name, so a failure message points to the holder field
        // and not only to the id.
        view = (View) Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mContainer = Utils.castView(view, R.id.container, "field 'mContainer'", ViewGroup.class);
        view = (View) Utils.findRequiredView(source, R.id.importantCountMsgTV, "field 'importantCountMsgTV'");
        target.importantCountMsgTV = Utils.castView(view, R.id.importantCountMsgTV, "field 'importantCountMsgTV'", TextView.class);
        view = (View) Utils.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = Utils.castView(view, R.id.rv, "field 'rv'", RecyclerView.class);
        view = (View) Utils.findRequiredView(source, R.id.enterServiceAndSetReminder, "field 'enterServiceAndSetReminder'");
        target.enterServiceAndSetReminder = view;
        view = (View) Utils.findRequiredView(source, R.id.etc, "field 'etc'");
        target.etc = view;
    }

    /**
     * Clears all five fields set in bind.
     */
    @Override
    public void unbind() {
        // After this, any code that reads these holder fields gets null until the holder is bound
        // again.
        T target = this.target;
        target.mContainer = null;
        target.importantCountMsgTV = null;
        target.rv = null;
        target.enterServiceAndSetReminder = null;
        target.etc = null;
    }
}
