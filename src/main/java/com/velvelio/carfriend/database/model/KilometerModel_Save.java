/*
 * Records one kilometre reading for a vehicle, known both by its local uuid and by the server's
 * id. The updated flag starts false. setUpdated marks the reading once the server has it.
 */
package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A kilometre reading of a vehicle; updated once the server has it. */
public class KilometerModel_Save implements Serializable {

    private Integer id;
    private String vehicleUUID;
    /** The server's id of the vehicle. */
    private Integer vehicleID;
    /**
     * This is boxed: it stays null until a reading is set.
     */
    private Long kilometer;
    /**
     * This is a primitive, so it starts false.
     */
    private boolean updated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVehicleUUID() {
        return vehicleUUID;
    }

    public Integer getVehicleID() {
        return vehicleID;
    }

    public Long getKilometer() {
        return kilometer;
    }

    public boolean getUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setVehicleUUID(String vehicleUUID) {
        this.vehicleUUID = vehicleUUID;
    }

    public void setVehicleID(Integer vehicleID) {
        this.vehicleID = vehicleID;
    }

    public void setKilometer(Long kilometer) {
        this.kilometer = kilometer;
    }
}
