package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$HeaderViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    /**
     * A FrameLayout whose layout params height the adapter sets from HeaderItem.
     */
    @Bind(R.id.container)
    FrameLayout mContainer;

    public WidgetAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
