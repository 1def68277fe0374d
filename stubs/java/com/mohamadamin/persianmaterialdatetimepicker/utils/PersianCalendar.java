package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * Stand-in for the Persian date picker library's PersianCalendar, which no registry serves here:
 * a GregorianCalendar (now, default time zone) that also gives the Solar Hijri (Jalali) date.
 * Only the members the app calls.
 */
public class PersianCalendar extends GregorianCalendar {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int getPersianYear() {
        return (int) jalali()[0];
    }

    /** 0 = Farvardin ... 11 = Esfand. */
    public int getPersianMonth() {
        return (int) jalali()[1] - 1;
    }

    public int getPersianDay() {
        return (int) jalali()[2];
    }

    /** {year, month 1-12, day} counted from the Gregorian date by whole days. */
    private long[] jalali() {
        int gy = get(YEAR), gm = get(MONTH) + 1, gd = get(DAY_OF_MONTH);
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return days < 186
                ? new long[] {jy, 1 + days / 31, 1 + days % 31}
                : new long[] {jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }
}
