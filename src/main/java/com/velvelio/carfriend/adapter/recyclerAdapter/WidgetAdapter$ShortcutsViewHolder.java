/*
 * Holds the views of the view type 3 row. WidgetAdapter hands contentLL and the item's shortcuts
 * to a ShortcutFactory, and wires the delete and menu buttons around that factory.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ShortcutsViewHolder extends AbstractDraggableItemViewHolder {
    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.menu)
    View menu;
    @BindView(R.id.contentLL)
    LinearLayout contentLL;

    public WidgetAdapter$ShortcutsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
