package com.google.android.gms.maps.model;

/**
 * Stand-in for the maps library's LatLng (Google Play services maps, not served here): a point
 * given by latitude and longitude in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
