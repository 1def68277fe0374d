package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A vendor (service centre or shop) near a point, as the server sends it and the vendor table keeps it. */
public class VendorModel_Save implements Serializable {

    private String uuid;
    private String name;
    private String address;
    private String phone;
    private Double latitude;
    private Double longitude;
    /** Kilometres from the point the vendors were asked around. */
    private Double distance;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getDistance() {
        return distance;
    }
}
