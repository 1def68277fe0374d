package com.velvelio.carfriend.listener;

/**
 * A first screen that decides how the app is left when the last back press would close it.
 */
public interface BackHandler2 {

    /** Leaves the app in the screen's own way; the screen is then responsible for finishing. */
    void onExit();

    /** The name the main activity calls. */
    default void a() {
        onExit();
    }
}
