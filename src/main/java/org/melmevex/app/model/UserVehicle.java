package org.melmevex.app.model;

/**
 * A vehicle the user owns.
 */
public class UserVehicle {
    private LocationInfo vehicle;

    public LocationInfo getVehicle() {
        return vehicle;
    }
}
