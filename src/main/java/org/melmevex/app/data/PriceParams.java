package org.melmevex.app.data;

/**
 * What the request wizard has gathered for a price quote and an order: the address step's date,
 * hour, address and point, then the service and vehicle, and the price page's note (filled in by
 * StepsAdapter).
 */
public class PriceParams {
    public final String dateTime;
    public final String address;
    public final GeoLocation location;
    public final Schedule schedule;
    public int serviceId;
    public String services;
    public String serviceType;
    public String car;
    public String note;

    /** dateTime is the date and the hour joined by one space. */
    public PriceParams(String dateTime, String address, GeoLocation location) {
        this.dateTime = dateTime;
        this.address = address;
        this.location = location;
        int space = dateTime.lastIndexOf(' ');
        this.schedule = new Schedule(dateTime.substring(0, Math.max(space, 0)), dateTime.substring(space + 1));
    }

    public static class Schedule {
        public final String date;
        public final String time;

        public Schedule(String date, String time) {
            this.date = date;
            this.time = time;
        }
    }
}
