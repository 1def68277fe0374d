package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** An expense (factor) of a vehicle. */
public class FactorModel_Save implements Serializable {

    private String id;
    /** The name of the vehicle the factor belongs to. */
    private String vehicleTitle;

    public String getId() {
        return id;
    }

    public String getVehicleTitle() {
        return vehicleTitle;
    }
}
