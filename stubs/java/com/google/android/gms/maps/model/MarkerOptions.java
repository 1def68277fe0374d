package com.google.android.gms.maps.model;

/** Stand-in for Play services' MarkerOptions: where a marker goes and its title. */
public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
