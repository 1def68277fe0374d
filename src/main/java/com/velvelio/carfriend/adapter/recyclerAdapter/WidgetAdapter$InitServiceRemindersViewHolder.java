/*
 * Holds the views of the view type 6 row, bound through ButterKnife: a message TextView, a nested
 * RecyclerView that WidgetAdapter fills with reminders, an action button, and an extra view shown
 * only when the important count is three or more.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$InitServiceRemindersViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.importantCountMsgTV)
    TextView importantCountMsgTV;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.enterServiceAndSetReminder)
    View enterServiceAndSetReminder;
    @BindView(R.id.etc)
    View etc;

    public WidgetAdapter$InitServiceRemindersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
