package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** An expense (factor) of a vehicle. */
public class FactorModel_Save implements Serializable {

    private String id;
    /** The name of the vehicle the factor belongs to. */
    private String vehicleTitle;
    /** What was paid for: one of the server's invoice tags, or fuel. */
    private String title;
    private long price;
    private long date;

    public String getId() {
        return id;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }

    public void setVehicleTitle(String vehicleTitle) {
        this.vehicleTitle = vehicleTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
