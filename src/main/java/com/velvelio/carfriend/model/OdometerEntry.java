package com.velvelio.carfriend.model;

/**
 * One odometer reading of a profile: the odometer on a date (millis). The id is -1 until stored.
 */
public class OdometerEntry {

    private final int id;
    private final long date;
    private final int odometer;

    public OdometerEntry(int id, long date, int odometer) {
        this.id = id;
        this.date = date;
        this.odometer = odometer;
    }

    public int getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public long getTime() {
        return date;
    }

    public int getOdometer() {
        return odometer;
    }
}
