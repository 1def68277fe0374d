package org.melmevex.app.model;

/**
 * A day on which a service can be booked, with its first and last bookable hour.
 */
public class DateOption {
    private String dayName;
    private String date;
    private int startHour;
    private int endHour;

    public String getDayName() {
        return dayName;
    }

    public String getDate() {
        return date;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getEndHour() {
        return endHour;
    }
}
