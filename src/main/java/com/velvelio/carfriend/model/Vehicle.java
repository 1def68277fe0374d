package com.velvelio.carfriend.model;

import android.content.ContentValues;

/**
 * A car profile: one row of the profile table, with the car it is (the catalogue car id and its
 * place in the catalogue list), its plate and papers, and how the app reminds its owner. Car2 and
 * CarRecord are the same row under the names other screens read it by.
 * <p>
 * The weekly ask time is a minute of the week, day 0 being Saturday: day * 1440 + hour * 60 +
 * minute. Calendar's DAY_OF_WEEK (Sunday 1 … Saturday 7) gives the same minute modulo a week.
 */
public class Vehicle {

    protected int id;
    protected String name;
    protected int modelId;
    protected int carIndex;
    protected String plateCode;
    protected int plateAlphabetIndex;
    protected String plateNumber;
    protected String plateRegion;
    protected String vin;
    protected String barcode;
    protected String drivingLicense;
    protected int dailyMeanDistanceIndex;
    protected boolean weeklyAskOdometer;
    protected boolean remindWithNotification;
    protected int askTime;
    protected int defaultServiceOdometer;
    protected long defaultServiceDate;

    /** The profile as its row of the profile table holds it (column names as in toValues). */
    public Vehicle(ContentValues row) {
        id = row.getAsInteger("id");
        name = row.getAsString("name");
        modelId = row.getAsInteger("car_id");
        carIndex = row.getAsInteger("car_index");
        plateCode = row.getAsString("plate_code");
        plateAlphabetIndex = row.getAsInteger("plate_alphabet");
        plateNumber = row.getAsString("plate_number");
        plateRegion = row.getAsString("plate_region");
        vin = row.getAsString("vin");
        barcode = row.getAsString("barcode");
        drivingLicense = row.getAsString("driving_license");
        dailyMeanDistanceIndex = row.getAsInteger("daily_distance");
        weeklyAskOdometer = row.getAsInteger("weekly_ask") != 0;
        remindWithNotification = row.getAsInteger("remind_with_notification") != 0;
        askTime = row.getAsInteger("ask_time");
        defaultServiceOdometer = row.getAsInteger("default_service_odometer");
        defaultServiceDate = row.getAsLong("default_service_date");
    }

    /** The row of the profile table. */
    public ContentValues toValues() {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("name", name);
        row.put("car_id", modelId);
        row.put("car_index", carIndex);
        row.put("plate_code", plateCode);
        row.put("plate_alphabet", plateAlphabetIndex);
        row.put("plate_number", plateNumber);
        row.put("plate_region", plateRegion);
        row.put("vin", vin);
        row.put("barcode", barcode);
        row.put("driving_license", drivingLicense);
        row.put("daily_distance", dailyMeanDistanceIndex);
        row.put("weekly_ask", weeklyAskOdometer ? 1 : 0);
        row.put("remind_with_notification", remindWithNotification ? 1 : 0);
        row.put("ask_time", askTime);
        row.put("default_service_odometer", defaultServiceOdometer);
        row.put("default_service_date", defaultServiceDate);
        return row;
    }

    public static int encodeAskTime(int day, int hour, int minute) {
        return (day * 24 + hour) * 60 + minute;
    }

    public static int minuteOfWeek(int day, int hour, int minute) {
        return encodeAskTime(day, hour, minute);
    }

    public static int decodeDay(int askTime) {
        return askTime / (24 * 60);
    }

    public static int decodeHour(int askTime) {
        return askTime % (24 * 60) / 60;
    }

    public static int decodeMinute(int askTime) {
        return askTime % 60;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The catalogue car id. */
    public int getModelId() {
        return modelId;
    }

    public int getAskTime() {
        return askTime;
    }

    public void setAskTime(int askTime) {
        this.askTime = askTime;
    }

    public int getAskWeekMinute() {
        return askTime;
    }

    /** The odometer of the last complete service before any invoice (-1 when not set). */
    public int getDefaultOdometer() {
        return defaultServiceOdometer;
    }

    /** The odometer of the last complete service before any invoice (-1 when not set). */
    public int getCurrentOdometer() {
        return defaultServiceOdometer;
    }

    /** The date (millis) of the last complete service before any invoice (0 when not set). */
    public long getCurrentDate() {
        return defaultServiceDate;
    }

    /** Whether the app asks for the odometer every week. */
    public boolean isOdometerReminderActive() {
        return weeklyAskOdometer;
    }

    /** Whether due services are told in a notification. */
    public boolean isServiceReminderActive() {
        return remindWithNotification;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /** The vehicle card's barcode. */
    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /** The car's id on the traffic police site: its vehicle card's barcode. */
    public String getIdentifier() {
        return barcode;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicense;
    }

    public void setDrivingLicenseNumber(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }
}
