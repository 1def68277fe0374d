/*
 * Holds the container, delete and add views of the view type 5 row. WidgetAdapter wires delete to
 * remove the row and add to open a new invoice.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$InvoiceAddViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.add)
    View add;

    public WidgetAdapter$InvoiceAddViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
