/*
 * Holds the views of the view type 2 row: a ListView that WidgetAdapter fills with the item's
 * services through an ArrayAdapter, plus the delete and set-invoice buttons, all bound through
 * ButterKnife in the constructor.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$RequiredServicesViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.setInvoice)
    View setInvoice;

    public WidgetAdapter$RequiredServicesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
