package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$RequiredServicesViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.delete)
    View delete;
    /**
     * The adapter gives lv a new ArrayAdapter of service names on every bind.
     */
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.setInvoice)
    View setInvoice;

    public WidgetAdapter$RequiredServicesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
