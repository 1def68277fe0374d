package com.velvelio.carfriend.model;

/**
 * The SMS service profile of the session (see SessionManager): getVin() is the number that the
 * violation inquiries by VIN are sent to.
 */
public class ProfileInfo {

    private final String vin;

    public ProfileInfo(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
