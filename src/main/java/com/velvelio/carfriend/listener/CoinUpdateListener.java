package com.velvelio.carfriend.listener;

/**
 * A screen that refreshes when the coin balance in the toolbar is tapped.
 */
public interface CoinUpdateListener {

    void onRefresh();

    /** The name the main activity calls. */
    default void a() {
        onRefresh();
    }
}
