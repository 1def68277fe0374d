/*
 * A car profile row as the settings screen edits it. The fields live in Vehicle and are filled
 * from the row by Vehicle's constructor, and each getter and setter here reads or writes one of
 * them in place. The static helpers split a packed odometer ask time into day of week, hour and
 * minute through Vehicle's decoders. No method here writes anything back to storage.
 */
package com.velvelio.carfriend.model;

import android.content.ContentValues;

/**
 * A car profile as the settings screen edits it (see Vehicle for the row and the ask time).
 */
public class Car2 extends Vehicle {

    /**
     * Reading the row's columns happens in Vehicle's constructor, so the row must carry the
     * columns Vehicle expects.
     */
    public Car2(ContentValues row) {
        super(row);
    }

    /**
     * Static, so a screen can split an ask time without a profile object. Pass the value
     * getOdometerAskTime returns.
     */
    public static int dayOfWeek(int askTime) {
        return decodeDay(askTime);
    }

    public static int hour(int askTime) {
        return decodeHour(askTime);
    }

    public static int minute(int askTime) {
        return decodeMinute(askTime);
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The catalogue car id. */
    public int getCarId() {
        // The catalogue car id is Vehicle's modelId, the same field CarRecord.setModelId writes.
        return modelId;
    }

    public void setCarId(int carId) {
        this.modelId = carId;
    }

    /** The car's place in the catalogue's car list. */
    public void setCarIndex(int carIndex) {
        // Setting the car id leaves this index unchanged, and the reverse holds too, so the caller
        // updates both to keep id and list place matching.
        this.carIndex = carIndex;
    }

    /** The position in the settings' list of daily mean distances. */
    public int getDailyMeanDistanceIndex() {
        return dailyMeanDistanceIndex;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public boolean isWeeklyAskOdometer() {
        return weeklyAskOdometer;
    }

    public void setWeeklyAskOdometer(boolean weeklyAskOdometer) {
        this.weeklyAskOdometer = weeklyAskOdometer;
    }

    public boolean isRemindWithNotification() {
        return remindWithNotification;
    }

    public void setRemindWithNotification(boolean remindWithNotification) {
        this.remindWithNotification = remindWithNotification;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateRegion() {
        return plateRegion;
    }

    public void setPlateRegion(String plateRegion) {
        this.plateRegion = plateRegion;
    }

    public int getPlateAlphabetIndex() {
        return plateAlphabetIndex;
    }

    public void setPlateAlphabetIndex(int plateAlphabetIndex) {
        this.plateAlphabetIndex = plateAlphabetIndex;
    }

    /**
     * Returns the packed value as stored. Split it with dayOfWeek, hour and minute.
     */
    public int getOdometerAskTime() {
        return askTime;
    }

    /** -1 when not set. */
    public int getDefaultServiceOdometer() {
        return defaultServiceOdometer;
    }

    /** Millis; 0 or less when not set. */
    public long getDefaultServiceDate() {
        return defaultServiceDate;
    }

    public void setDailyMeanDistanceIndex(int dailyMeanDistanceIndex) {
        this.dailyMeanDistanceIndex = dailyMeanDistanceIndex;
    }

    public void setOdometerAskTime(int askTime) {
        this.askTime = askTime;
    }

    /**
     * Pass -1 to clear it, the value getDefaultServiceOdometer reports as not set.
     */
    public void setDefaultServiceOdometer(int defaultServiceOdometer) {
        this.defaultServiceOdometer = defaultServiceOdometer;
    }

    /**
     * Any value of 0 or less reads back as not set.
     */
    public void setDefaultServiceDate(long defaultServiceDate) {
        this.defaultServiceDate = defaultServiceDate;
    }
}
