package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ComponentIntroductionViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.delete)
    View delete;
    @Bind(R.id.more)
    View more;
    @Bind(R.id.titleTV)
    TextView titleTV;
    @Bind(R.id.explainTV)
    TextView explainTV;
    @Bind(R.id.image)
    ImageView image;

    public WidgetAdapter$ComponentIntroductionViewHolder(View itemView) {
        super(itemView);
        // Must run in the constructor, so every @Bind field is set before the adapter's bind code
        // reads it.
        ButterKnife.bind(this, itemView);
    }
}
