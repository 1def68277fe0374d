package com.velvelio.carfriend.listener;

/**
 * A screen that shows the odometer and can open its history when the value is tapped.
 */
public interface OnOdometerListener {

    /** The odometer value was tapped; screens that open nothing keep this empty. */
    default void onOdometerClick() {
    }
}
