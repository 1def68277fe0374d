package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$InitServiceRemindersViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.importantCountMsgTV)
    TextView importantCountMsgTV;
    /**
     * The adapter's bind code sets a layout manager, an animator, a drag manager and the reminder
     * adapter on rv.
     */
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.enterServiceAndSetReminder)
    View enterServiceAndSetReminder;
    @Bind(R.id.etc)
    View etc;

    public WidgetAdapter$InitServiceRemindersViewHolder(View itemView) {
        super(itemView);
        // Fills the fields here, before the adapter sets texts, visibility and listeners on them.
        ButterKnife.bind(this, itemView);
    }
}
