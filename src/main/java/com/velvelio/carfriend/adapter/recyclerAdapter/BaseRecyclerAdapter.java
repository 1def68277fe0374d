package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the older screens' list adapters, whose screens change the shown list in place and then
 * refresh the adapter.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Redraws every row from the list as it is now. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** The support library's short name of notifyDataSetChanged(). */
    public void d() {
        notifyDataSetChanged();
    }
}
