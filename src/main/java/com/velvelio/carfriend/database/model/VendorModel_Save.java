package com.velvelio.carfriend.database.model;

import java.io.Serializable;

/** A vendor (service centre or shop) near a point, as the server sends it and the vendor table keeps it. */
public class VendorModel_Save implements Serializable {

    private String uuid;

    public String getUuid() {
        return uuid;
    }
}
