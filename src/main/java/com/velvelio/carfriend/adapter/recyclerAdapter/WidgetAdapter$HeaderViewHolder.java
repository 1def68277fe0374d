/*
 * Holds the single FrameLayout of the view type 1 row. WidgetAdapter only sets its layout height
 * from the bound item and never lets this row start a drag.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$HeaderViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    FrameLayout mContainer;

    public WidgetAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
