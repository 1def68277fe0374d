package com.velvelio.carfriend.dialog;

import com.velvelio.carfriend.util.date.CalendarDate;

/**
 * The date chosen in DatePickerDialog.
 */
public interface DateSelectListener {
    void onDateSelected(CalendarDate date);
}
