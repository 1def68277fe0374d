package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$InvoiceAddViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.delete)
    View delete;
    @Bind(R.id.add)
    View add;

    public WidgetAdapter$InvoiceAddViewHolder(View itemView) {
        super(itemView);
        // Fills the fields here, before the adapter's bind code sets their click listeners.
        ButterKnife.bind(this, itemView);
    }
}
