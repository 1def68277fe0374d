package com.velvelio.carfriend.dialog;

/**
 * Told when a dialog opened from a list changed the stored data the list was built from.
 */
public interface DataChangeCallback {
    void onDataChanged();
}
