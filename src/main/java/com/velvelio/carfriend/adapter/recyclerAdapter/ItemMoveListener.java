package com.velvelio.carfriend.adapter.recyclerAdapter;

/**
 * Told when a row of a draggable list is moved, so the owner of the list can reorder it. The
 * adapter reports a move from one position to another; the owner swaps neighbours, one step up or
 * down at a time.
 */
public interface ItemMoveListener {

    /** Swap the row at position with the one above it. */
    void onMoveUp(int position);

    /** Swap the row at position with the one below it. */
    void onMoveDown(int position);

    /** The row at from was dropped at to: the rows between move by one. */
    default void onItemMove(int from, int to) {
        for (int position = from; position > to; position--)
            onMoveUp(position);
        for (int position = from; position < to; position++)
            onMoveDown(position);
    }
}
