package com.velvelio.carfriend.c;

/**
 * The answer of ServiceDetailDialog: the cycle picked (its place in its list, and its type: 1 for
 * a distance cycle, 2 for a time cycle), or cancelled.
 */
public interface DetailDialogListener {

    void onCycleSelected(int cycleIndex, int type);

    void onCancel();
}
