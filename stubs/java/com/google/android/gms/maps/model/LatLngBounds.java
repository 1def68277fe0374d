package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services' LatLngBounds (play-services-maps is not served here): the box
 * between two corners.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
