package com.velvelio.carfriend.util.date;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.AppUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * A day of the solar hijri (Persian) calendar: year, month 1-12 and day 1-31. It converts to and
 * from the Gregorian day; the way from Gregorian is PersianCalendar's.
 */
public class CalendarDate {

    private int year;
    private int month;
    private int day;

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The Persian date of the calendar's day. */
    static CalendarDate of(Calendar calendar) {
        PersianCalendar persian = new PersianCalendar();
        persian.clear();
        persian.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return new CalendarDate(persian.getPersianYear(), persian.getPersianMonth() + 1, persian.getPersianDay());
    }

    /**
     * The Gregorian day at local midnight. Days are counted from the epoch of both calendars in
     * 33-year Persian and 400/100/4-year Gregorian cycles; a day past its month's end runs on into
     * the next days.
     */
    GregorianCalendar toGregorian() {
        long jy = year + 1595;
        long days = -355668 + 365 * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day
                + (month < 7 ? (month - 1) * 31 : (month - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 11 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new GregorianCalendar((int) gy, gm, gd);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The day of the Persian week: 0 Saturday to 6 Friday. */
    public int getDayOfWeek() {
        return toGregorian().get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** As "5 Farvardin 1403". */
    public String getFormatted() {
        return day + " " + AppUtils.appContext.getResources().getStringArray(R.array.older_ui_months)[month - 1] + " " + year;
    }

    /** Today. */
    public static CalendarDate now() {
        return of(Calendar.getInstance());
    }

    /** The date of the time in millis. */
    public static CalendarDate fromMillis(long millis) {
        return DateUtils.fromMillis(millis);
    }

    /** The date's text, as toString gives it. */
    public static String format(CalendarDate date) {
        return date.toString();
    }

    /** As "14030105", for file names. */
    public String toCompactString() {
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }

    /** As "1403/01/05". */
    @Override
    public String toString() {
        return String.format(Locale.US, "%d/%02d/%02d", year, month, day);
    }
}
