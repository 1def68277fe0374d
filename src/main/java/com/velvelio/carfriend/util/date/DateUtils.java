package com.velvelio.carfriend.util.date;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the older car screens. A time is in millis; a day number counts the days since
 * 1970-01-01 in local time; a CalendarDate is the solar hijri day. Stored dates are the millis of
 * the day's local midnight. Several names do the same conversion; each has one implementation.
 */
public final class DateUtils {

    public static final long DAY = 24 * 60 * 60 * 1000L;

    private DateUtils() {
    }

    // Now

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long getNow() {
        return now();
    }

    /** Today's day number. */
    public static long today() {
        return dayNumber(System.currentTimeMillis());
    }

    public static long getToday() {
        return today();
    }

    // Day numbers

    private static long dayNumber(long millis) {
        return (millis + TimeZone.getDefault().getOffset(millis)) / DAY;
    }

    /** The local midnight of the day number. */
    public static long dayToMillis(long day) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(day * DAY);
        return new GregorianCalendar(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
                .getTimeInMillis();
    }

    public static CalendarDate fromDayNumber(long day) {
        return fromMillis(dayToMillis(day));
    }

    public static long toDayNumber(CalendarDate date) {
        return dayNumber(toMillis(date));
    }

    // Millis and days

    /** The local midnight that starts the time's day. */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long normalizeTime(long millis) {
        return startOfDay(millis);
    }

    public static long toStoredDate(long millis) {
        return startOfDay(millis);
    }

    public static long toStoredDate(CalendarDate date) {
        return toMillis(date);
    }

    /** The stored date (see above) of the date; the invoice list compares invoice dates with it. */
    public static long toDateValue(CalendarDate date) {
        return toStoredDate(date);
    }

    public static long millisToDateValue(long millis) {
        return toStoredDate(millis);
    }

    public static CalendarDate fromDateValue(long value) {
        return fromMillis(value);
    }

    /** The local midnight that starts the time's Persian week (Saturday). */
    public static long weekStartMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfDay(millis));
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) % 7));
        return calendar.getTimeInMillis();
    }

    /** The start of the current week, as weekly entries are dated. */
    public static long currentWeekDay() {
        return weekStartMillis(System.currentTimeMillis());
    }

    // Solar hijri dates

    public static CalendarDate fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return CalendarDate.of(calendar);
    }

    public static CalendarDate toCalendarDate(long millis) {
        return fromMillis(millis);
    }

    /** The date in the solar calendar: the dates here are solar already, so the same date. */
    public static CalendarDate toSolarDate(CalendarDate date) {
        return date;
    }

    public static CalendarDate toDate(long millis) {
        return fromMillis(millis);
    }

    public static CalendarDate format(long millis) {
        return fromMillis(millis);
    }

    public static BillState fromTimestamp(long millis) {
        CalendarDate date = fromMillis(millis);
        return new BillState(date.getYear(), date.getMonth(), date.getDay());
    }

    /** The local midnight of the date. */
    public static long toMillis(CalendarDate date) {
        return date.toGregorian().getTimeInMillis();
    }

    public static long fromCalendarDate(CalendarDate date) {
        return toMillis(date);
    }

    // Texts

    /** As "14:05". */
    public static String toTime(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static DateFormatter getFormatter(CalendarDate date) {
        return new DateFormatter(date);
    }

    public static DateFormatter formatterFor(CalendarDate date) {
        return getFormatter(date);
    }

    public static DateFormatter createFormatter(CalendarDate date) {
        return getFormatter(date);
    }

    public static DateFormatter toDateFormatter(CalendarDate date) {
        return getFormatter(date);
    }

    public static DateFormatter toDateFormatter(long millis) {
        return getFormatter(fromMillis(millis));
    }

    public static DateFormatter toDateInfo(CalendarDate date) {
        return getFormatter(date);
    }

    /** As "5 Farvardin 1403". */
    public static String toDisplayDate(CalendarDate date) {
        return date.getFormatted();
    }
}
