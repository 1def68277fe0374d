package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import com.velvelio.carfriend.database.WidgetManager;
import com.velvelio.carfriend.model.HomeItem;

import java.util.List;

/**
 * Base of the home widgets' list, whose rows can be dragged to a new place (advrecyclerview's drag
 * and drop) or removed. The subclass says which rows may be dragged where and what a move does to
 * its list.
 */
public abstract class BaseDraggableAdapter extends RecyclerView.Adapter<AbstractDraggableItemViewHolder>
        implements DraggableItemAdapter<AbstractDraggableItemViewHolder> {

    /** The name the home screen uses for ItemMoveListener. */
    public interface OnItemMoveListener extends ItemMoveListener {
    }

    /** The home widgets the rows show; a widget's view type is its widget id. */
    protected abstract List<? extends HomeItem> getItems();

    /**
     * Drops the widget at position from the home screen, for good. The rows after it are bound
     * again, since their click handlers hold the position they were bound at.
     */
    public void removeItem(int position) {
        WidgetManager.getInstance().removeWidget(getItems().remove(position).getViewType());
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /** Whether the point (x, y), relative to the view's top left corner, lies inside the view. */
    public boolean hitTest(ViewGroup view, int x, int y) {
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }

    /** The row at from now stands at to. */
    public void d_(int from, int to) {
        notifyItemMoved(from, to);
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyDataSetChanged();
    }
}
