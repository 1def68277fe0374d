package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * Stand-in for the Persian date-time picker library's PersianCalendar, which no registry
 * serves: a GregorianCalendar that also gives the date in the Persian (solar hijri) calendar.
 * Only the members the apps call.
 */
public class PersianCalendar extends GregorianCalendar {

    public PersianCalendar() {
        super();
    }

    /** {year, month 1-12, day} of the Persian calendar for the calendar's current date. */
    private int[] persian() {
        int gy = get(YEAR);
        int gm = get(MONTH) + 1;
        int gd = get(DAY_OF_MONTH);
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    public int getPersianYear() {
        return persian()[0];
    }

    /** 0-based, as Calendar.MONTH. */
    public int getPersianMonth() {
        return persian()[1] - 1;
    }

    public int getPersianDay() {
        return persian()[2];
    }

    public String getPersianMonthName() {
        return PersianCalendarConstants.persianMonthNames[getPersianMonth()];
    }

    public String getPersianWeekDayName() {
        // Calendar.SATURDAY is 7: Saturday, the first day of the Persian week, gives 0.
        return PersianCalendarConstants.persianWeekDays[get(DAY_OF_WEEK) % 7];
    }

    /** As "<week day> 5 <month name> 1403". */
    public String getPersianLongDate() {
        return getPersianWeekDayName() + " " + getPersianDay() + " " + getPersianMonthName() + " " + getPersianYear();
    }
}
