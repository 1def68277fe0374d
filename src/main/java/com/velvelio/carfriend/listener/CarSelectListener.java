package com.velvelio.carfriend.listener;

/**
 * A screen that shows one car profile of the host: the host tells it when another car is selected,
 * and asks it, once it is shown, to show its intro if that is still to be seen.
 */
public interface CarSelectListener {

    void onCarSelected(int carId);

    default void showIntroIfNeeded() {
    }
}
