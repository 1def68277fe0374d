package com.velvelio.carfriend.listener;

/**
 * A screen that may absorb a back press, for example to ask before unsaved input is lost. The two
 * host activities ask it under two names.
 */
public interface FragmentBackGuard {

    /** True when the screen handled the press, false to let the host go back. */
    boolean onBackPressed();

    default boolean b() {
        return onBackPressed();
    }

    default boolean handleBackPressed() {
        return onBackPressed();
    }
}
