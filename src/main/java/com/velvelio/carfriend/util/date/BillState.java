package com.velvelio.carfriend.util.date;

/**
 * A solar hijri day as the billing and settings screens name it; the same (year, month, day) as
 * CalendarDate.
 */
public class BillState extends CalendarDate {

    public BillState(int year, int month, int day) {
        super(year, month, day);
    }
}
