package com.velvelio.carfriend.dialog;

/**
 * The answer of TimeDialog: a time in the week (day 0 = Saturday to 6 = Friday, hour, minute), or
 * cancelled.
 */
public interface TimeListener {

    void onTimeSet(int day, int hour, int minute);

    void onCancel();
}
