package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.util.date.CalendarDate;

/**
 * The answer of OdometerAddDialog: a reading (km) on a date, or cancelled.
 */
public interface OdometerAddListener {

    void onAdd(int odometer, CalendarDate date);

    void onCancel();
}
