package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvelio.carfriend.persian.R;

public class WidgetAdapter$ShortcutsViewHolder extends com.h6ah4i.android.widget.advrecyclerview.e.a_2 {
    @Bind(R.id.container)
    ViewGroup mContainer;
    @Bind(R.id.delete)
    View delete;
    @Bind(R.id.menu)
    View menu;
    /**
     * Handed to both ShortcutFactory and AddCustomeShortcut, so both work on this same container.
     */
    @Bind(R.id.contentLL)
    LinearLayout contentLL;

    public WidgetAdapter$ShortcutsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
