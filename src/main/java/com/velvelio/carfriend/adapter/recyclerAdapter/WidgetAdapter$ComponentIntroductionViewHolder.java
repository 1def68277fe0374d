/*
 * Holds the views of the row that WidgetAdapter builds for any view type it does not list: a
 * container, delete and more buttons, title and explanation texts, and an image, bound through
 * ButterKnife. WidgetAdapter fills the texts and image and wires the buttons.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ComponentIntroductionViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.more)
    View more;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.explainTV)
    TextView explainTV;
    @BindView(R.id.image)
    ImageView image;

    public WidgetAdapter$ComponentIntroductionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
