package com.velvelio.carfriend.model;

import android.content.ContentValues;

/**
 * A car profile as the import and the alarms read it: its id (the profile id) and the catalogue
 * car it is, by id and by place in the catalogue list (see Vehicle).
 */
public class CarRecord extends Vehicle {

    public CarRecord(ContentValues row) {
        super(row);
    }

    public int getProfileId() {
        return id;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /** The car's place in the catalogue's car list. */
    public int getCatalogKey() {
        return carIndex;
    }

    public void setCatalogIndex(int carIndex) {
        this.carIndex = carIndex;
    }

    public Vehicle toVehicle() {
        return this;
    }
}
